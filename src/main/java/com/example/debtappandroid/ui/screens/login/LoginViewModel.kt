/*
 * Runs the login through UseCaseLogin in viewModelScope and reports the outcome: a callback on
 * success, or a Compose-observable error message otherwise.
 */
package com.example.debtappandroid.ui.screens.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.debtappandroid.useCase.UseCaseLogin
import kotlinx.coroutines.launch

class LoginViewModel(private val useCaseLogin: UseCaseLogin) : ViewModel() {
    var errorMessage by mutableStateOf<String?>(null)
        private set

    fun doLogin(loginRequest: LoginRequestDTO, onLogged: () -> Unit) {
        viewModelScope.launch {
            val response = useCaseLogin.doLogin(loginRequest)
            // onLogged runs inside the coroutine, after the response arrives. On failure, the
            // error shown is the response's own message.
            if (response.success) onLogged() else errorMessage = response.message
        }
    }
}
