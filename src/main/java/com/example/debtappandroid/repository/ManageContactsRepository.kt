/*
 * Forwards the contact list, sending a contact request and accepting one to the remote data source
 * unchanged, with the token the caller supplies.
 */
package com.example.debtappandroid.repository

import com.example.debtappandroid.dataSource.ManageContactsRemoteDataSource
import com.example.debtappandroid.models.user.UserDTO

class ManageContactsRepository(private val manageContactsRemoteDataSource: ManageContactsRemoteDataSource) {
    /**
     * A failed call gives an empty list here, not an error.
     */
    suspend fun getContacts(token: String) = manageContactsRemoteDataSource.getContacts(token)

    suspend fun sendContactRequest(token: String, username: String) =
        manageContactsRemoteDataSource.sendContactRequest(token, username)

    suspend fun acceptContactRequest(token: String, user: UserDTO) =
        manageContactsRemoteDataSource.acceptContactRequest(token, user)
}
