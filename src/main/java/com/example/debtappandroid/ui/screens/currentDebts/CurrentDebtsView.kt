/*
 * Shows the user's current debts split by direction. A two-part toggle chooses between debts the
 * user owes and debts owed to the user, and the list below shows only those. DebtRow, which draws
 * a single debt, is also used by the contact history screen.
 */
package com.example.debtappandroid.ui.screens.currentDebts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.debtappandroid.models.debt.DebtDTO
import com.example.debtappandroid.ui.common.ItemBottomNav
import com.example.debtappandroid.ui.common.composables.BottomBar
import com.example.debtappandroid.ui.common.composables.SelectableBox
import org.koin.androidx.compose.getViewModel
import java.util.Locale

@Composable
fun CurrentDebts(controller: NavController) {
    // Koin supplies the view model, which loads the debts once, when it is created.
    val viewModel: CurrentDebtsViewModel = getViewModel()

    Scaffold(
        bottomBar = { BottomBar(controller = controller, screenCurrentTitle = ItemBottomNav.CurrentDebts.title) }
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            // selectedOption is Compose state, so writing it recomposes this screen, and
            // selectedDebts then refilters the loaded debts without a new request.
            SelectableBox(viewModel.selectedOption) { viewModel.selectedOption = it }
            LazyColumn {
                items(viewModel.selectedDebts) { debt -> DebtRow(debt) }
            }
        }
    }
}

/**
 * A debt from the user's side: who, when, what, how much and who owes it.
 */
@Composable
fun DebtRow(debt: DebtDTO) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text("${debt.counterpartyUser.name} ${debt.counterpartyUser.surname}", fontWeight = FontWeight.Bold)
        Text("${debt.date} · ${debt.description}" + if (debt.isPaid) " · Pagada" else "")
        // isCreditor decides both the wording and the color: green "Te debe" when the counterparty
        // owes the user, red "Debes" when the user owes. For example, 12.5 shows as 12.50 €.
        Text(
            text = (if (debt.isCreditor) "Te debe " else "Debes ") + String.format(Locale.US, "%.2f €", debt.amount),
            color = if (debt.isCreditor) Color(0xFF2E7D32) else Color(0xFFC62828)
        )
    }
    HorizontalDivider()
}
