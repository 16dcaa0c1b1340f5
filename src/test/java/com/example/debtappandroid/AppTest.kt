/*
 * Base for the UI tests: it launches MainActivity under Robolectric and offers helpers that act on
 * the screen by visible text. Other helpers prepare data by calling Stubs.backend directly. Data
 * is seeded before login, so the screens find it when first shown.
 */
package com.example.debtappandroid

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.tfgapp.models.ServerResponseDTO
import com.google.gson.Gson
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.Stubs

/**
 * MainActivity against both stand-ins; Koin is stopped after each test, even when the launch fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
abstract class AppTest {
    val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // Reading Stubs.sms here evaluates it before composeRule launches MainActivity.
            Stubs.sms
        }

        override fun after() {
            stopKoin()
        }
    }).around(composeRule)

    /**
     * Matches by substring, so waitFor("2") is met by any text containing a 2; it fails after 10
     * 000 ms.
     */
    fun waitFor(text: String) = composeRule.waitUntil(10_000) {
        composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * performTextInput adds to what the field already holds; the tests overwrite with
     * performTextReplacement.
     */
    fun type(label: String, text: String) = composeRule.onNodeWithText(label).performTextInput(text)

    fun click(text: String, substring: Boolean = false) = composeRule.onNodeWithText(text, substring).performClick()

    /**
     * A null body is sent as Gson's "null". As the tests read the result, first is the HTTP status
     * and second is the decoded answer.
     */
    fun backend(path: String, body: Any? = null, token: String? = null) =
        Stubs.backend.answer(path, Gson().toJson(body), token)

    /**
     * Logs in anew on every call with the password newUser sets, and takes the answer's message as
     * the JWT.
     */
    fun tokenOf(phone: String) = (backend("/auth/login", LoginRequestDTO(phone, "clave")).second as ServerResponseDTO).message

    /**
     * A user registered with the backend stand-in, with the surname Prueba and the password "clave".
     */
    fun newUser(name: String): String {
        // Pre-increment gives the run's first user "+34600000001"; lastPhone lives in the
        // companion, so numbers keep rising across tests and classes.
        val phone = "+34" + ++lastPhone
        backend("/auth/phone", PhoneValidationDTO(phone, "000000"))
        backend("/auth/register", CreateUserDTO(phone, "clave", "", name, "Prueba", ""))
        return phone
    }

    fun makeContacts(phone: String, otherPhone: String) {
        // The request goes from phone to otherPhone, and otherPhone accepts it by naming phone.
        backend("/contacts/request/$otherPhone", token = tokenOf(phone))
        backend("/contacts/accept", UserDTO(phone, "", ""), tokenOf(otherPhone))
    }

    fun saveDebt(creditor: String, debtor: String, amount: Double, isPaid: Boolean = false) =
        backend("/debts", CreateDebtDTO(debtor, amount, "Cena", isPaid), tokenOf(creditor))

    fun login(phone: String) {
        type("Número de teléfono", phone.removePrefix("+34"))
        type("Contraseña", "clave")
        click("Entrar")
        waitFor("DebtApp")
    }

    companion object {
        private var lastPhone = 600000000
    }
}
