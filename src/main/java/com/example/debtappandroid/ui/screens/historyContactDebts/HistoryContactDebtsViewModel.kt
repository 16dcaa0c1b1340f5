/*
 * Loads the debt history with one contact once, at creation, and exposes it as Compose state that
 * only this class writes.
 */
package com.example.debtappandroid.ui.screens.historyContactDebts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.debt.DebtDTO
import com.example.debtappandroid.useCase.CurrentDebtsUseCase
import kotlinx.coroutines.launch

/**
 * getHistoryDebts is the username of the contact whose debts with the user are shown.
 */
class HistoryContactDebtsViewModel(currentDebts: CurrentDebtsUseCase, getHistoryDebts: String) : ViewModel() {
    var debts by mutableStateOf(listOf<DebtDTO>())
        private set

    init {
        // The list starts empty, and a failed call leaves it empty.
        viewModelScope.launch { debts = currentDebts.getHistoryDebts(getHistoryDebts) }
    }
}
