/*
 * Passes the contact calls to ManageContactsRepository with the JWT that ManageTokenViewModel
 * holds at the time of each call. The same class serves the contacts screen and the contact list
 * of the new-debt screen.
 */
package com.example.debtappandroid.useCase

import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.repository.ManageContactsRepository

class UseCaseManageContact(
    private val contactsRepository: ManageContactsRepository,
    private val manageToken: ManageTokenViewModel,
) {
    suspend fun getContacts() = contactsRepository.getContacts(manageToken.token)

    suspend fun sendContactRequest(username: String) = contactsRepository.sendContactRequest(manageToken.token, username)

    suspend fun acceptContactRequest(user: UserDTO) = contactsRepository.acceptContactRequest(manageToken.token, user)
}
