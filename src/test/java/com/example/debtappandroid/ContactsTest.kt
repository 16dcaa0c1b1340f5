/*
 * Checks the contacts screen: sending a request by number, and the history of one contact, opened
 * from the list.
 */
package com.example.debtappandroid

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import com.example.debtappandroid.models.user.UserDTO
import org.junit.Test

class ContactsTest : AppTest() {
    @Test
    fun sendsAContactRequestThatTheOtherAccepts() {
        val me = newUser("Ana")
        val other = newUser("Berta")
        login(me)
        click("Contactos")
        type("Número de teléfono", "699999999")
        click("Enviar solicitud")
        waitFor("Ningún usuario tiene ese teléfono")

        composeRule.onNodeWithText("Número de teléfono").performTextReplacement(other.removePrefix("+34"))
        click("Enviar solicitud")
        waitFor("Solicitud enviada")
        // The acceptance happens directly on the backend, and the list shown after clicking
        // Contactos again must include the new contact.
        backend("/contacts/accept", UserDTO(me, "", ""), tokenOf(other))
        click("Contactos")
        waitFor("Berta Prueba")
    }

    @Test
    fun showsEveryDebtWithAContact() {
        val me = newUser("Ana")
        val other = newUser("Berta")
        makeContacts(me, other)
        saveDebt(me, other, 10.0)
        saveDebt(other, me, 4.0, isPaid = true)
        // The third user is also a contact with a debt, so that 7.00 € must stay out of the first
        // contact's history.
        saveDebt(me, newUser("Carla").also { makeContacts(me, it) }, 7.0)
        login(me)
        click("Contactos")
        waitFor("Berta Prueba")
        click("Berta Prueba")
        // The header names the contact by username, which here is the phone.
        waitFor("Historial con $other")
        waitFor("Te debe 10.00 €")
        waitFor("Debes 4.00 €")
        waitFor("Pagada")
        composeRule.onNodeWithText("Te debe 7.00 €").assertDoesNotExist()
    }
}
