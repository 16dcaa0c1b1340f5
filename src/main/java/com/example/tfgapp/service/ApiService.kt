/*
 * Declares the HTTP calls from which Retrofit builds an implementation. The paths are relative, so
 * they resolve against the base URL of whichever Retrofit instance creates the service.
 */
package com.example.tfgapp.service

import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.access.SmsCode
import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.debtappandroid.models.debt.DebtDTO
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.models.notification.NotificationDTO
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.models.user.UserDTO
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The calls of the SMS server (sendSmsCode) and of the backend; those under RetrofitService.contactsCallsJwt
 * carry the user's JWT.
 */
interface ApiService {
    /**
     * The commands return the raw ResponseBody for the caller to decode; toServerResponseDTO turns
     * such a body into success and message.
     */
    @POST("sms")
    suspend fun sendSmsCode(@Body smsCode: SmsCode): ResponseBody

    @POST("auth/phone")
    suspend fun confirmPhone(@Body phoneValidationDTO: PhoneValidationDTO): ResponseBody

    @POST("auth/register")
    suspend fun createUser(@Body createUserDTO: CreateUserDTO): ResponseBody

    @POST("auth/login")
    suspend fun login(@Body loginRequest: LoginRequestDTO): ResponseBody

    /**
     * Calls that return a DTO are decoded by the Retrofit converter; a status outside 2xx throws
     * HttpException instead of returning.
     */
    @GET("balance")
    suspend fun getBalance(): BalanceDTO

    @GET("notifications")
    suspend fun getNotifications(): NotificationDTO

    @POST("notifications/remove")
    suspend fun removeNotification(@Body debtNotificationDTO: DebtNotificationDTO): ResponseBody

    @GET("contacts")
    suspend fun getContacts(): List<UserDTO>

    /**
     * The username fills the path segment, so the phone-number usernames used in the tests end up
     * in the URL.
     */
    @POST("contacts/request/{username}")
    suspend fun sendContactRequest(@Path("username") username: String): ResponseBody

    @POST("contacts/accept")
    suspend fun acceptContactRequest(@Body user: UserDTO): ResponseBody

    @POST("debts")
    suspend fun saveDebt(@Body createDebtDTO: CreateDebtDTO): ResponseBody

    @GET("debts/current")
    suspend fun getCurrentDebts(): List<DebtDTO>

    /**
     * Returns only the debts shared with that username; ContactsTest checks that a debt with a
     * third user is absent.
     */
    @GET("debts/history/{username}")
    suspend fun getHistoryDebts(@Path("username") username: String): List<DebtDTO>
}
