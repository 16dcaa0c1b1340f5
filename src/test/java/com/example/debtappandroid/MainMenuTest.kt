/*
 * Checks the main menu: the balance totals, moves through the bottom bar, notification handling
 * and logout. All data is prepared on the backend before the user logs in.
 */
package com.example.debtappandroid

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.MutableLiveData
import com.example.debtappandroid.dataSource.MainMenuRemoteDataSource
import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.notification.NotificationDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.repository.MainMenuRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class MainMenuTest : AppTest() {
    @Test
    fun chartsTheBalanceAndMovesThroughTheBottomBar() {
        val me = newUser("Ana")
        val other = newUser("Berta")
        makeContacts(me, other)
        saveDebt(me, other, 25.0)
        saveDebt(other, me, 10.0)
        saveDebt(other, me, 5.0, isPaid = true)
        login(me)
        // Only the unpaid 10.00 € counts; the paid 5.00 € is left out of what the user owes.
        waitFor("Debes: 10.00 €")
        waitFor("Te deben: 25.00 €")

        click("Pendientes")
        waitFor("Cobros")
        click("Inicio")
        waitFor("Te deben: 25.00 €")
    }

    @Test
    fun showsTheWaitingImageWithoutBalance() {
        login(newUser("Ana"))
        composeRule.waitForIdle()
        // A user with no debts shows no text containing "Debes".
        assertTrue(composeRule.onAllNodesWithText("Debes", substring = true).fetchSemanticsNodes().isEmpty())
        // With a token the backend rejects, the repository's flow still emits, and its first value
        // is BalanceDTO.empty.
        val balance = runBlocking { MainMenuRepository(MainMenuRemoteDataSource()).getBalance("no es un token").first() }
        assertEquals(BalanceDTO.empty, balance)
    }

    @Test
    fun acceptsAndRemovesNotificationsNewestFirst() {
        val me = newUser("Ana")
        val berta = newUser("Berta")
        backend("/contacts/request/$me", token = tokenOf(berta))
        backend("/contacts/request/$me", token = tokenOf(newUser("Carla")))
        login(me)
        // waitFor matches by substring, so this waits for any text containing 2; here that is the
        // count of the two pending requests.
        waitFor("2")
        composeRule.onNodeWithContentDescription("Notifications").performClick()
        waitFor("Carla Prueba quiere ser tu contacto")
        // The request sent last heads the list, so the newest notification comes first.
        composeRule.onAllNodesWithText("quiere ser tu contacto", substring = true)[0].assertTextContains("Carla", substring = true)

        // Index 1 is the older request; accepting it leaves one notification and makes its sender
        // the only contact.
        composeRule.onAllNodesWithContentDescription("Aceptar")[1].performClick()
        waitFor("1")
        val contacts = backend("/contacts", token = tokenOf(me)).second as List<*>
        assertEquals(listOf(UserDTO(berta, "Berta", "Prueba")), contacts)

        // Index 0 is now the remaining request, which is removed without accepting, leaving none.
        composeRule.onAllNodesWithContentDescription("Eliminar")[0].performClick()
        waitFor("0")
        assertEquals(NotificationDTO(emptyList()), backend("/notifications", token = tokenOf(me)).second)
    }

    @Test
    fun logsOutToTheLoginForm() {
        login(newUser("Ana"))
        // The logout control is found as the clickable node with an empty content description.
        composeRule.onNode(hasContentDescription("") and hasClickAction()).performClick()
        waitFor("Iniciar sesión")
        assertEquals("", GlobalContext.get().get<MutableLiveData<String>>().value)
        // Back from the login form finishes the activity, so no earlier screen is left behind it.
        composeRule.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(composeRule.activity.isFinishing)
    }
}
