/*
 * Drives registration and login through the real screens, starting at the login form that
 * MainActivity opens. It checks each outcome by calling Stubs.backend directly and by reading the
 * codes that Stubs.sms received.
 */
package com.example.debtappandroid

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.MutableLiveData
import com.example.debtappandroid.models.access.LoginRequestDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.Stubs

class AccessTest : AppTest() {
    private fun fillRegisterForm(phone: String, confirmPassword: String) {
        click("Crear una cuenta")
        type("Nombre", "Ana")
        type("Apellidos", "López")
        type("Correo", "ana@example.com")
        // Only the digits after "+34" are typed, so "+34699000001" becomes "699000001"; the SMS is
        // then looked up under the full number.
        type("Número de teléfono", phone.removePrefix("+34"))
        type("Contraseña*", "clave")
        type("Confirmar Contaseña*", confirmPassword)
        click("Siguente", substring = true)
    }

    @Test
    fun registersWithTheSmsCode() {
        val phone = "+34699000001"
        fillRegisterForm(phone, "clave")
        waitFor("Código de seguridad")
        // last picks the newest SMS for that number if more than one exists.
        val code = Stubs.sms.messages.last { it.phoneNumber == phone }.verificationCode

        // Putting "x" before the code makes one that cannot match; the login answered with 401
        // shows that no account exists yet.
        type("Código", "x$code")
        click("Confirmar")
        waitFor("Código incorrecto")
        assertEquals(401, backend("/auth/login", LoginRequestDTO(phone, "clave")).first)

        // performTextReplacement overwrites the field; type would append to the wrong code.
        composeRule.onNodeWithText("Código").performTextReplacement(code)
        click("Confirmar")
        waitFor("Iniciar sesión")
        assertEquals(200, backend("/auth/login", LoginRequestDTO(phone, "clave")).first)
    }

    @Test
    fun refusesOtherPasswordsAndARegisteredPhone() {
        val phone = newUser("Ana")
        fillRegisterForm("+34699000002", "otra")
        waitFor("La contraseña no coincide")
        // The password mismatch is caught before any SMS goes to the number.
        assertTrue(Stubs.sms.messages.none { it.phoneNumber == "+34699000002" })

        composeRule.onNodeWithText("Número de teléfono").performTextReplacement(phone.removePrefix("+34"))
        composeRule.onNodeWithText("Confirmar Contaseña*").performTextReplacement("clave")
        click("Siguente", substring = true)
        waitFor("Ese teléfono ya está registrado")
    }

    @Test
    fun logsInWithThePasswordOfTheRegistration() {
        val phone = newUser("Ana")
        type("Número de teléfono", phone.removePrefix("+34"))
        type("Contraseña", "mala")
        click("Entrar")
        waitFor("Teléfono o contraseña incorrectos")

        composeRule.onNodeWithText("Contraseña").performTextReplacement("clave")
        click("Entrar")
        waitFor("DebtApp")
        // The token store is bound in Koin as a MutableLiveData<String>; a 200 from /balance shows
        // that the stored value is a JWT the backend accepts.
        val token = GlobalContext.get().get<MutableLiveData<String>>().value
        assertEquals(200, backend("/balance", token = token).first)
    }
}
