package com.example.debtappandroid.useCase

import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.debtappandroid.repository.LoginRepository
import com.example.tfgapp.models.ServerResponseDTO
import com.example.tfgapp.models.serverCall

class UseCaseLogin(private val loginRepository: LoginRepository, private val manageToken: ManageTokenViewModel) {
    /**
     * Keeps the JWT of a successful login; a refusal leaves the token as it was.
     */
    suspend fun doLogin(loginRequest: LoginRequestDTO): ServerResponseDTO {
        val response = serverCall { loginRepository.doLogin(loginRequest) }
        if (response.success) manageToken.token = response.message
        return response
    }
}
