/*
 * Backs the new-debt screen. Contacts are read once, when the ViewModel is created, and each save
 * writes the backend's answer text into message. Both are Compose state that the screen observes.
 */
package com.example.debtappandroid.ui.screens.saveDebt

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.useCase.SaveDebtUseCase
import com.example.debtappandroid.useCase.UseCaseManageContact
import com.example.tfgapp.models.ConvertResponseToServerResponseDTO
import kotlinx.coroutines.launch

class SaveDebtViewModel(
    private val saveDebtUseCase: SaveDebtUseCase,
    private val useCaseManageContact: UseCaseManageContact,
) : ViewModel() {
    var contacts by mutableStateOf(listOf<UserDTO>())
        private set
    var message by mutableStateOf<String?>(null)
        private set

    init {
        viewModelScope.launch { contacts = useCaseManageContact.getContacts() }
    }

    fun saveDebt(createDebtDTO: CreateDebtDTO) {
        viewModelScope.launch {
            // When saveDebt returns null, the null string goes to
            // ConvertResponseToServerResponseDTO, which yields the refusal "Sin respuesta del
            // servidor", so a missing answer still shows a text.
            message = (saveDebtUseCase.saveDebt(createDebtDTO) ?: ConvertResponseToServerResponseDTO(null)).message
        }
    }
}
