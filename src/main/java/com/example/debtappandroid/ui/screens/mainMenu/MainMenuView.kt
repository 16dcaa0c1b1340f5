/*
 * Builds the main menu screen in Compose. MainMenu gets a MainMenuViewModel from Koin, collects
 * its state flow, and passes each MainMenuState snapshot to a top bar and a centred content column
 * inside a Scaffold that also holds the shared bottom bar. The top bar's logout button deletes the
 * token before navigating to the login route. Its notification button toggles a popup that only
 * opens while notifications exist. The content column rounds the balance figures and shows either
 * a pie chart of both amounts or a waiting image.
 */
package com.example.debtappandroid.ui.screens.mainMenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.debtappandroid.R
import com.example.debtappandroid.navigation.AppScreens
import com.example.debtappandroid.ui.common.ItemBottomNav
import com.example.debtappandroid.ui.common.composables.BottomBar
import com.example.debtappandroid.ui.common.composables.PieChart
import com.example.debtappandroid.ui.popups.ShowNotifications
import org.koin.androidx.compose.getViewModel
import java.util.Locale

@Preview
@Composable
fun Preview(){
    // A null controller turns every navigation call into a no-op through the safe calls.
    MainMenu(null)
}

@Composable
fun MainMenu(controller: NavController?){
    val viewModel = getViewModel<MainMenuViewModel>()
    // The delegated value is re-read on every emission, so TopBar and MainMenuContent recompose
    // whenever the view model publishes a new state.
    val state by viewModel.state.collectAsState()

    Scaffold(
        topBar =  { TopBar(controller, state) },
        bottomBar = { BottomBar(controller = controller, screenCurrentTitle = ItemBottomNav.MainMenuHome.title)}
    ) {
        MainMenuContent(controller, state)
    }
}

@Composable
fun TopBar(controller: NavController?, state: MainMenuState){
    // This one count drives both the badge text and whether the popup may open.
    val listSize = state.notificationListSorted.size

    // remember keeps the open flag across recompositions, but it resets to closed whenever TopBar
    // leaves the composition.
    val expandedRequest = remember {
        mutableStateOf(false)
    }

    TopAppBar(
        title = {
            Text(text = "DebtApp")
        },
        navigationIcon = {
            IconButton(onClick = {
                state.deleteToken()
                controller?.navigate(AppScreens.LoginForm.route){
                    // When a login entry is on the back stack, everything down to and including it
                    // is popped, so pressing back after logging out does not return to this
                    // screen.
                    popUpTo(AppScreens.LoginForm.route) {
                        inclusive = true
                    }
                }
            }) {
                Icon(painter = painterResource(R.drawable.logout_24), contentDescription = "")
            }
        },
        actions = {
            IconButton(
                onClick = { expandedRequest.value = !expandedRequest.value },
                modifier = Modifier
                    .padding(end = 10.dp)
                    .width(50.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Notifications,
                    contentDescription = "Notifications",
                    modifier = Modifier.padding(end = 18.dp),
                    tint = MaterialTheme.colorScheme.onPrimary
                )
                // The badge shows 0 to 9 as digits and anything larger as " 9+". For example, 12
                // notifications display " 9+".
                Text(
                    text = if (listSize < 10) listSize.toString() else " 9+",
                    modifier = Modifier.padding(start = 14.dp, bottom = 14.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        colors = TopAppBarDefaults.smallTopAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            titleContentColor = MaterialTheme.colorScheme.onPrimary
        )
    )
    // If the list empties while the popup is open, the popup hides but the flag stays true, so it
    // reappears as soon as a new notification arrives.
    if(expandedRequest.value && listSize > 0) {
        ShowNotifications(
            { expandedRequest.value = false },
            { user -> state.acceptContactRequest(user) },
            { notification -> state.removeNotification(notification) },
            state
        )
    }
}

@Composable
fun MainMenuContent(controller: NavController?, state: MainMenuState){

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Amounts are rounded to two decimals before being charted
        val oweDecimal = try {
            String.format(Locale.US, "%.2f", state.balance.owe)
        }catch (e: NumberFormatException){
            "0.00"
        }

        val owedDecimal = try {
            String.format(Locale.US, "%.2f", state.balance.owed)
        }catch (e: NumberFormatException){
            "0.00"
        }

        // A string that fails to parse falls back to 0.0.
        val owe = oweDecimal.toDoubleOrNull() ?: 0.0
        val owed = owedDecimal.toDoubleOrNull() ?: 0.0

        // The chart appears only when at least one amount is positive. When both are zero or
        // negative, the waiting image appears instead.
        if (owe > 0.0 || owed > 0.0) {
            PieChart(
                    mapOf("Debes" to owe,
                          "Te deben" to owed
                    )
            )
        } else {
            Image(painter = painterResource(R.drawable.waiting), contentDescription = "")
        }
    }

}
