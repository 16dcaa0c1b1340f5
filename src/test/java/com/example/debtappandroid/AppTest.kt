package com.example.debtappandroid

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.gson.Gson
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.Stubs

/**
 * MainActivity against both stand-ins; Koin is stopped after each test, even when the launch fails.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            Stubs.sms
        }

        override fun after() {
            stopKoin()
        }
    }).around(composeRule)

    fun waitFor(text: String) = composeRule.waitUntil(10_000) {
        composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun type(label: String, text: String) = composeRule.onNodeWithText(label).performTextInput(text)

    fun click(text: String) = composeRule.onNodeWithText(text, substring = true).performClick()

    fun backend(path: String, body: Any? = null, token: String? = null) =
        Stubs.backend.answer(path, Gson().toJson(body), token)

    fun login(phone: String) {
        type("Número de teléfono", phone.removePrefix("+34"))
        type("Contraseña", "clave")
        click("Entrar")
        waitFor("DebtApp")
    }

    companion object {
        private var lastPhone = 600000000

        /**
         * A user registered with the backend stand-in, named name Prueba, with the password "clave".
         */
        fun AppTest.newUser(name: String): String {
            val phone = "+34" + ++lastPhone
            backend("/auth/phone", mapOf("username" to phone, "verificationCode" to "000000"))
            backend("/auth/register", mapOf("phone" to phone, "password" to "clave", "name" to name, "surname" to "Prueba"))
            return phone
        }
    }
}
