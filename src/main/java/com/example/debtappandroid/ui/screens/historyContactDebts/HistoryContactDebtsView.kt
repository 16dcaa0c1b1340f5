/*
 * Lists the debts between the user and one contact, identified by that contact's username, and
 * draws each with the DebtRow from the current debts screen.
 */
package com.example.debtappandroid.ui.screens.historyContactDebts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.debtappandroid.ui.common.ItemBottomNav
import com.example.debtappandroid.ui.common.composables.BottomBar
import com.example.debtappandroid.ui.screens.currentDebts.DebtRow
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun HistoryContactDebts(controller: NavController, contact: String) {
    // parametersOf passes the contact to the Koin definition that builds the view model.
    val viewModel: HistoryContactDebtsViewModel = getViewModel { parametersOf(contact) }

    // Highlights Contactos, since this screen has no bottom-bar entry of its own.
    Scaffold(
        bottomBar = { BottomBar(controller = controller, screenCurrentTitle = ItemBottomNav.ManageContacts.title) }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // Shows the username as given, which by UserDTO's rule is the prefixed phone number,
            // not a name.
            Text(
                "Historial con $contact",
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge
            )
            LazyColumn {
                items(viewModel.debts) { debt -> DebtRow(debt) }
            }
        }
    }
}
