package com.example.debtappandroid.ui.common.composables

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.example.debtappandroid.navigation.AppScreens
import com.example.debtappandroid.ui.common.ItemBottomNav

/**
 * Every section opens anew right above the login form, so it shows fresh data and logging out
 * from the main menu leaves no section behind.
 */
@Composable
fun BottomBar(controller: NavController?, screenCurrentTitle: String) {
    NavigationBar {
        listOf(ItemBottomNav.MainMenuHome, ItemBottomNav.ManageContacts, ItemBottomNav.SaveDebt, ItemBottomNav.CurrentDebts).forEach { item ->
            NavigationBarItem(
                selected = item.title == screenCurrentTitle,
                onClick = {
                    controller?.navigate(item.route) { popUpTo(AppScreens.LoginForm.route) }
                },
                icon = { Icon(imageVector = item.icon, contentDescription = null) },
                label = { Text(item.title) }
            )
        }
    }
}
