/*
 * Checks saving a debt from the form, and how current debts split between the Pendientes and
 * Cobros tabs.
 */
package com.example.debtappandroid

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.notification.NotificationDTO
import org.junit.Assert.assertEquals
import org.junit.Test

class DebtsTest : AppTest() {
    @Test
    fun savesADebtWithAContact() {
        val me = newUser("Ana")
        val other = newUser("Berta")
        makeContacts(me, other)
        login(me)
        click("Nueva deuda")
        click("Berta Prueba")
        // "-5" parses as a number, so it reaches the backend, which answers with the refusal
        // awaited below.
        type("Cantidad", "-5")
        type("Descripción", "Cine")
        click("Guardar")
        waitFor("La cantidad debe ser un número positivo")

        composeRule.onNodeWithText("Cantidad").performTextReplacement("20")
        click("Guardar")
        waitFor("Deuda guardada")
        // The debt lands on the debtor's side: the other user gets BalanceDTO(20.0, 0.0) and one
        // notification.
        assertEquals(BalanceDTO(20.0, 0.0), backend("/balance", token = tokenOf(other)).second)
        assertEquals(1, (backend("/notifications", token = tokenOf(other)).second as NotificationDTO).notifications.size)
        click("Inicio")
        waitFor("Te deben: 20.00 €")
    }

    @Test
    fun splitsTheCurrentDebtsIntoDeudasAndCobros() {
        val me = newUser("Ana")
        val berta = newUser("Berta")
        val carla = newUser("Carla")
        makeContacts(me, berta)
        makeContacts(me, carla)
        saveDebt(me, berta, 7.0)
        saveDebt(carla, me, 3.0)
        saveDebt(me, berta, 4.0, isPaid = true)
        login(me)
        // Pendientes lists what the logged-in user owes, so only the 3.00 € owed to the third user
        // shows.
        click("Pendientes")
        waitFor("Debes 3.00 €")
        composeRule.onNodeWithText("Te debe 7.00 €").assertDoesNotExist()

        click("Cobros")
        waitFor("Te debe 7.00 €")
        composeRule.onNodeWithText("Debes 3.00 €").assertDoesNotExist()
        // The paid 4.00 € appears in neither tab.
        composeRule.onNodeWithText("Te debe 4.00 €").assertDoesNotExist()
    }
}
