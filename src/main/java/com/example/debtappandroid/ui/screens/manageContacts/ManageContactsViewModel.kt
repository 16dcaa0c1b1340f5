/*
 * Holds the contact screen's state: contacts is loaded once, when the ViewModel is created, and
 * message takes the answer text of each contact request. Both are Compose state, so the screen
 * redraws when a coroutine sets them.
 */
package com.example.debtappandroid.ui.screens.manageContacts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.useCase.UseCaseManageContact
import kotlinx.coroutines.launch

class ManageContactsViewModel(private val useCaseManageContact: UseCaseManageContact) : ViewModel() {
    var contacts by mutableStateOf(listOf<UserDTO>())
        private set
    var message by mutableStateOf<String?>(null)
        private set

    init {
        viewModelScope.launch { contacts = useCaseManageContact.getContacts() }
    }

    fun sendContactRequest(username: String) {
        viewModelScope.launch { message = useCaseManageContact.sendContactRequest(username).message }
    }
}
