/*
 * Forwards each registration step to UseCaseRegister inside viewModelScope. It reports outcomes
 * through callbacks given by the caller and keeps no state of its own.
 */
package com.example.debtappandroid.ui.screens.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.access.SmsCode
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.useCase.UseCaseRegister
import kotlinx.coroutines.launch

class RegisterViewModel(private val useCaseRegister: UseCaseRegister) : ViewModel() {

    fun sendSmsCode(smsCode: SmsCode) {
        // The call's answer is not read, so nothing here reacts to a failed send.
        viewModelScope.launch { useCaseRegister.sendSmsCode(smsCode) }
    }

    /**
     * Shows the code dialog when the backend accepts the phone, else passes on its message.
     */
    fun confirmPhone(phoneValidationDTO: PhoneValidationDTO, onError: (String) -> Unit, onShowDialog: (Boolean) -> Unit) {
        viewModelScope.launch {
            val response = useCaseRegister.confirmPhone(phoneValidationDTO)
            if (response.success) onShowDialog(true) else onError(response.message)
        }
    }

    fun createUser(createUserDTO: CreateUserDTO, onCreated: () -> Unit) {
        viewModelScope.launch {
            // onCreated runs once createUser returns; the answer is not looked at, and an
            // exception from the call stops the coroutine before onCreated.
            useCaseRegister.createUser(createUserDTO)
            onCreated()
        }
    }
}
