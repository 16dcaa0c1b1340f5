/*
 * Builds the new-debt form: a radio list of the contacts loaded by SaveDebtViewModel, an amount, a
 * description and a paid flag, all kept in remembered state here. Guardar packs these into a
 * CreateDebtDTO for the ViewModel, and the answer text appears under the button. The fields are
 * not cleared after a save, so pressing again sends the same debt again.
 */
package com.example.debtappandroid.ui.screens.saveDebt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.ui.common.ItemBottomNav
import com.example.debtappandroid.ui.common.composables.BottomBar
import org.koin.androidx.compose.getViewModel

/**
 * The user is the creditor and the chosen contact the debtor. An amount that is not a number is
 * sent as 0, for the backend to refuse.
 */
@Composable
fun SaveDebt(controller: NavController) {
    val viewModel: SaveDebtViewModel = getViewModel()
    // Null until a row is tapped; the save button stays disabled until then, which keeps the !!
    // below from throwing.
    val debtor = remember { mutableStateOf<UserDTO?>(null) }
    val amount = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val isPaid = remember { mutableStateOf(false) }

    Scaffold(
        bottomBar = { BottomBar(controller = controller, screenCurrentTitle = ItemBottomNav.SaveDebt.title) }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp)) {
            Text("¿Quién te debe?", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
            viewModel.contacts.forEach { contact ->
                Row(
                    modifier = Modifier.selectable(selected = debtor.value == contact, onClick = { debtor.value = contact }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = debtor.value == contact, onClick = null)
                    Text("${contact.name} ${contact.surname}")
                }
            }
            OutlinedTextField(
                value = amount.value,
                onValueChange = { amount.value = it },
                label = { Text("Cantidad") },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
            )
            OutlinedTextField(value = description.value, onValueChange = { description.value = it }, label = { Text("Descripción") })
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = isPaid.value, onCheckedChange = { isPaid.value = it })
                Text("Pagada")
            }
            Button(
                onClick = {
                    viewModel.saveDebt(
                        CreateDebtDTO(
                            debtorUsername = debtor.value!!.username,
                            amount = amount.value.toDoubleOrNull() ?: 0.0,
                            description = description.value,
                            isPaid = isPaid.value
                        )
                    )
                },
                enabled = debtor.value != null
            ) {
                Text("Guardar")
            }
            // Shows the last answer, such as "Deuda guardada", until the next save replaces it.
            viewModel.message?.let { Text(it) }
        }
    }
}
