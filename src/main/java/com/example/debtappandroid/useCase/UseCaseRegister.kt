/*
 * Passes each registration step straight to RepositoryRegister. None of them reads
 * ManageTokenViewModel, unlike the use cases that run after login.
 */
package com.example.debtappandroid.useCase

import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.access.SmsCode
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.repository.RepositoryRegister

class UseCaseRegister(private val registerRepository: RepositoryRegister) {
    suspend fun sendSmsCode(smsCode: SmsCode) = registerRepository.sendSmsCode(smsCode)

    suspend fun confirmPhone(phoneValidationDTO: PhoneValidationDTO) = registerRepository.confirmPhone(phoneValidationDTO)

    suspend fun createUser(createUserDTO: CreateUserDTO) = registerRepository.createUser(createUserDTO)
}
