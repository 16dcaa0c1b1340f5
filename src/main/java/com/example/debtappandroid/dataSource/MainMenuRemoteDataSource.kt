/*
 * Fetches the balance and notifications and removes a notification through a JWT-authenticated
 * ApiService, building a fresh service from the token on every call. Failures are caught and
 * printed rather than thrown: balance and removal return null, while notifications fall back to an
 * empty NotificationDTO.
 */
package com.example.debtappandroid.dataSource

import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.models.notification.NotificationDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.example.tfgapp.models.toServerResponseDTO
import com.example.tfgapp.service.ApiService
import com.example.tfgapp.service.RetrofitService
import retrofit2.HttpException

class MainMenuRemoteDataSource {

    /**
     * Returns null on any exception, so callers cannot tell an HTTP error from a network failure.
     */
    suspend fun getBalance(token: String): BalanceDTO? {
        val mainMenuApiService: ApiService =
            RetrofitService.contactsCallsJwt(token)

        return try {
            mainMenuApiService.getBalance()
        } catch (exception: Exception) {
            if (exception is HttpException) {
                // The error body is read but not logged here
                exception.response()?.errorBody()?.string()
            } else {
                println(exception.message)
            }
            null
        }
    }

    suspend fun getNotifications(token: String): NotificationDTO {
        val mainMenuApiService: ApiService =
            RetrofitService.contactsCallsJwt(token)

        return try {
            mainMenuApiService.getNotifications()
        } catch (exception: Exception) {
            if (exception is HttpException) {
                // Only HTTP errors carry a response body to print; other exceptions print their
                // message.
                val errorMessage = exception.response()?.errorBody()?.string()
                println(errorMessage)
            } else {
                println(exception.message)
            }
            // Falls back to an empty value instead of null, so callers always get a usable
            // NotificationDTO even when the request fails.
            NotificationDTO.empty()
        }
    }

    suspend fun removeNotification(
        debtNotificationDTO: DebtNotificationDTO,
        token: String,
    ): ServerResponseDTO? {
        val mainMenuApiService: ApiService =
            RetrofitService.contactsCallsJwt(token)

        return try {
            val response = mainMenuApiService.removeNotification(debtNotificationDTO)
            // The conversion runs inside the try, so an exception thrown by toServerResponseDTO
            // also yields null.
            response.toServerResponseDTO()
        } catch (exception: Exception) {
            if (exception is HttpException) {
                val errorMessage = exception.response()?.errorBody()?.string()
                println(errorMessage)
            } else {
                println(exception.message)
            }
            null
        }
    }
}
