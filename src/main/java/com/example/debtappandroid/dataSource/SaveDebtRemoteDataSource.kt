/*
 * Sends a new debt to the server through a token-authenticated Retrofit client and turns the reply
 * into a ServerResponseDTO, returning null when no usable reply can be built.
 */
package com.example.debtappandroid.dataSource

import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.example.tfgapp.models.ConvertResponseToServerResponseDTO
import com.example.tfgapp.models.toServerResponseDTO
import com.example.tfgapp.service.RetrofitService
import retrofit2.HttpException

class SaveDebtRemoteDataSource {
    suspend fun saveDebt(
        token:String,
        createDebtDTO: CreateDebtDTO,
    ): ServerResponseDTO? {
        return try {
            // The token is passed in on each call, so the caller has to supply it every time.
            val call = RetrofitService.contactsCallsJwt(token).saveDebt(createDebtDTO)
            call.toServerResponseDTO()
        } catch (e: Exception) {
            // An HTTP error still carries the server's body, so that body is parsed instead of
            // being dropped.
            if (e is HttpException) {
                val errorResponse = e.response()
                val errorBody = errorResponse?.errorBody()?.string()
                val errorMessage = "Respuesta de error $errorBody"
                println(errorMessage)
                // An empty error body gives null rather than being parsed.
                if (errorBody != ""){
                    ConvertResponseToServerResponseDTO(errorBody)
                } else {
                    null
                }


            } else {
                // Any failure other than an HTTP error is only printed, and the caller gets null.
                println(e.message)
                null
            }
        }
    }
}
