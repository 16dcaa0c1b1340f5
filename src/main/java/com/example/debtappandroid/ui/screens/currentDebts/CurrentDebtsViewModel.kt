/*
 * Holds the current debts and the chosen direction as Compose state, and derives the visible list
 * from both.
 */
package com.example.debtappandroid.ui.screens.currentDebts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.debt.DebtDTO
import com.example.debtappandroid.ui.common.composables.PaymentOption
import com.example.debtappandroid.useCase.CurrentDebtsUseCase
import kotlinx.coroutines.launch

class CurrentDebtsViewModel(private val currentDebtsUseCase: CurrentDebtsUseCase) : ViewModel() {
    /**
     * Starts empty and is written only by the load in init.
     */
    var debts by mutableStateOf(listOf<DebtDTO>())
        private set
    var selectedOption by mutableStateOf(PaymentOption.Owe)

    /**
     * Owe: the debts where the user is the debtor. Owed: those where the user is the creditor.
     */
    val selectedDebts: List<DebtDTO>
        get() = debts.filter { it.isCreditor == (selectedOption == PaymentOption.Owed) }

    init {
        // The debts load once per view model and are never refreshed afterwards. A failed call
        // leaves the list empty.
        viewModelScope.launch { debts = currentDebtsUseCase.getCurrentDebts() }
    }
}
