/*
 * Sends the contact calls to the backend with the caller's token: listing contacts, sending a
 * request by username and accepting one from a user. Listing falls back to an empty list on
 * failure. The two requests return a ServerResponseDTO built by toServerResponseDTO inside
 * serverCall.
 */
package com.example.debtappandroid.dataSource

import com.example.debtappandroid.models.user.UserDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.example.tfgapp.models.serverCall
import com.example.tfgapp.models.toServerResponseDTO
import com.example.tfgapp.service.RetrofitService

class ManageContactsRemoteDataSource {
    /**
     * Any failure gives an empty list.
     */
    suspend fun getContacts(token: String): List<UserDTO> = try {
        RetrofitService.contactsCallsJwt(token).getContacts()
    } catch (exception: Exception) {
        println(exception.message)
        emptyList()
    }

    suspend fun sendContactRequest(token: String, username: String): ServerResponseDTO =
        serverCall { RetrofitService.contactsCallsJwt(token).sendContactRequest(username).toServerResponseDTO() }

    /**
     * The whole UserDTO goes in the request, not just its username.
     */
    suspend fun acceptContactRequest(token: String, user: UserDTO): ServerResponseDTO =
        serverCall { RetrofitService.contactsCallsJwt(token).acceptContactRequest(user).toServerResponseDTO() }
}
