/*
 * Carries the three registration steps to the network: sending an SMS code, confirming the phone
 * and creating the user. Each step runs inside serverCall and is turned into a ServerResponseDTO
 * by toServerResponseDTO, so all three give the same result type.
 */
package com.example.debtappandroid.dataSource

import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.access.SmsCode
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.example.tfgapp.models.serverCall
import com.example.tfgapp.models.toServerResponseDTO
import com.example.tfgapp.service.ApiService
import retrofit2.Retrofit

/**
 * The SMS server is reached through retrofit, the backend through retrofitBackEnd.
 */
class RegisterRemoteDataSource(private val retrofit: Retrofit, private val retrofitBackEnd: Retrofit) {
    /**
     * Both services come from the same ApiService interface, so which server a call reaches
     * depends only on the Retrofit it was created from. Being lazy, create runs only on the first
     * call of that kind.
     */
    private val smsApiService: ApiService by lazy { retrofit.create(ApiService::class.java) }
    private val apiService: ApiService by lazy { retrofitBackEnd.create(ApiService::class.java) }

    suspend fun sendSmsCode(smsCode: SmsCode): ServerResponseDTO =
        serverCall { smsApiService.sendSmsCode(smsCode).toServerResponseDTO() }

    /**
     * confirmPhone and createUser share the backend service.
     */
    suspend fun confirmPhone(phoneValidationDTO: PhoneValidationDTO): ServerResponseDTO =
        serverCall { apiService.confirmPhone(phoneValidationDTO).toServerResponseDTO() }

    suspend fun createUser(createUserDTO: CreateUserDTO): ServerResponseDTO =
        serverCall { apiService.createUser(createUserDTO).toServerResponseDTO() }
}
