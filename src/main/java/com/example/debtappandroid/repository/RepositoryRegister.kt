/*
 * Forwards each registration step (SMS code, phone confirmation and user creation) to
 * RegisterRemoteDataSource without change, so each result is the ServerResponseDTO built there.
 */
package com.example.debtappandroid.repository

import com.example.debtappandroid.dataSource.RegisterRemoteDataSource
import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.access.SmsCode
import com.example.debtappandroid.models.user.CreateUserDTO

class RepositoryRegister(private val registerRemoteDataSource: RegisterRemoteDataSource) {
    /**
     * This is the only step that reaches the SMS server rather than the backend.
     */
    suspend fun sendSmsCode(smsCode: SmsCode) = registerRemoteDataSource.sendSmsCode(smsCode)

    suspend fun confirmPhone(phoneValidationDTO: PhoneValidationDTO) = registerRemoteDataSource.confirmPhone(phoneValidationDTO)

    suspend fun createUser(createUserDTO: CreateUserDTO) = registerRemoteDataSource.createUser(createUserDTO)
}
