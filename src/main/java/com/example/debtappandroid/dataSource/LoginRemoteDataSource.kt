/*
 * Sends a login request through an ApiService built from the injected Retrofit instance, prints
 * the raw reply and converts it into a ServerResponseDTO.
 */
package com.example.debtappandroid.dataSource

import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.example.tfgapp.models.toServerResponseDTO
import com.example.tfgapp.service.ApiService
import retrofit2.Retrofit

class LoginRemoteDataSource(private val retrofit: Retrofit) {

    /**
     * Built on the first doLogin call, then reused for later logins.
     */
    private val apiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }

    suspend fun doLogin(loginRequest: LoginRequestDTO): ServerResponseDTO {
        val response = apiService.login(loginRequest)
        println("login response: $response")
        return response.toServerResponseDTO()
    }
}
