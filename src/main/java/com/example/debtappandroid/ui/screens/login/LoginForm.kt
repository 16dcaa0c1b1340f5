/*
 * Renders the login screen and turns its fields into a LoginRequestDTO. Phone number, prefix and
 * password live in state remembered by the screen, while LoginViewModel makes the call and holds
 * the error text. On success the screen navigates to the main menu, and a text button opens
 * registration.
 */
package com.example.debtappandroid.ui.screens.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.debtappandroid.models.access.LoginRequestDTO
import com.example.debtappandroid.navigation.AppScreens
import com.example.debtappandroid.ui.common.composables.PasswordTextField
import com.example.debtappandroid.ui.common.composables.TelephoneTextField
import org.koin.androidx.compose.getViewModel

@Composable
fun LoginForm(controller: NavController) {
    val loginViewModel: LoginViewModel = getViewModel()

    val phoneNumber = remember { mutableStateOf("") }
    // The prefix starts as +34 and changes only through TelephoneTextField's callback.
    val countryPrefix = remember { mutableStateOf("+34") }
    val password = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .padding(top = 120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Iniciar sesión",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge
        )

        // Only the number is passed back into the field; the prefix is not.
        TelephoneTextField(
            onPhoneNumberChanged = { phoneNumber.value = it },
            onCountryPrefixChanged = { countryPrefix.value = it },
            phoneNumber = phoneNumber.value
        )

        PasswordTextField(password = password.value, onPasswordChanged = { password.value = it }, title = "Contraseña")

        // Shows the message from the last failed login, when there is one.
        loginViewModel.errorMessage?.let {
            Text(text = it, color = Color.Red, modifier = Modifier.padding(top = 4.dp))
        }

        // Enabled only when both the number and the password are non-empty; the prefix is not
        // checked.
        Button(
            onClick = {
                loginViewModel.doLogin(LoginRequestDTO(countryPrefix.value + phoneNumber.value, password.value)) {
                    // MainMenu is pushed on top of the login form, which stays in the back stack;
                    // BottomBar's popUpTo on the login route depends on it being there.
                    controller.navigate(AppScreens.MainMenu.route)
                }
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            enabled = phoneNumber.value.isNotEmpty() && password.value.isNotEmpty()
        ) {
            Text("Entrar")
        }

        // Registration sits above login on the stack, so its popBackStack callbacks come back
        // here.
        TextButton(onClick = { controller.navigate(AppScreens.RegisterForm.route) }) {
            Text("Crear una cuenta")
        }
    }
}
