/*
 * Collects a new user's first name, surname, email, phone and password into remembered Compose
 * state. The Next button turns these fields into a phone-verification request. When the two
 * passwords match, it generates a six-digit code and hands it, with the full phone number, to the
 * view model's sendSmsCode and then confirmPhone. Callbacks from confirmPhone either set the error
 * text or show the SMS dialog. While the dialog flag is true, the form builds a CreateUserDTO from
 * the current fields and passes it to EnterSeguritySmsCodeDialog with the same code.
 */
package com.example.debtappandroid.ui.screens.register

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.debtappandroid.models.access.PhoneValidationDTO
import com.example.debtappandroid.models.access.SmsCode
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.ui.common.composables.PasswordTextField
import com.example.debtappandroid.ui.common.composables.TelephoneTextField
import com.example.debtappandroid.ui.popups.EnterSeguritySmsCodeDialog
import org.koin.androidx.compose.getViewModel
import java.security.SecureRandom

@Composable
fun RegisterForm(
    onNavigateRegister: () -> Unit,
    onNavigateLogin: () -> Unit
) {

    // Obtained through Koin so that a single registerViewModel instance serves both the button's
    // calls and the dialog it opens.
    val registerViewModel: RegisterViewModel = getViewModel()

    // Each field is held in remember so typed values survive recomposition; they start empty again
    // if the composable leaves composition.
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val phoneNumber = remember { mutableStateOf("") }
    // The prefix is concatenated straight before the number, so "+34" and "600111222" become
    // "+34600111222". TelephoneTextField can replace the prefix through onCountryPrefixChanged.
    val countryPrefix = remember { mutableStateOf("+34") }
    // Holds the code from the latest button press, so the dialog always receives the code from the
    // most recent press.
    val verificationCode = remember { mutableStateOf("") }
    val isDialogVisible = remember { mutableStateOf(false) }
    // Null means no error is shown; any non-null text is rendered below the password fields.
    val errorMessage = remember { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .padding(top = 120.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = "Registrar Nuevo Usuario",
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            OutlinedTextField(
                value = firstName.value,
                onValueChange = { newFirstName ->
                    // Updating the state with the new firstName
                    firstName.value = newFirstName
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                label = { Text("Nombre") }
            )

            OutlinedTextField(
                value = lastName.value,
                onValueChange = { newLastName ->
                    // Updating the state with the new lastName
                    lastName.value = newLastName
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                label = { Text("Apellidos") }
            )
        }//Texts

        OutlinedTextField(
            label = { Text("Correo") },
            value = email.value,
            onValueChange = { email.value = it },

            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
        )//Email

        TelephoneTextField(
            onPhoneNumberChanged = { phoneNumber.value = it },
            onCountryPrefixChanged = { countryPrefix.value = it },
            phoneNumber = phoneNumber.value
        )//TELEPHONE NUMBER

        PasswordTextField(
            password = password.value,
            onPasswordChanged = { password.value = it },
            title = "Contraseña*"
        )//PASSWORD

        PasswordTextField(
            password = confirmPassword.value,
            onPasswordChanged = { confirmPassword.value = it },
            title = "Confirmar Contaseña*"
        )//PASSWORD

        // Shown after a password mismatch, or when confirmPhone's error callback supplies text.
        errorMessage.value?.let {
            Text(
                text = it,
                color = Color.Red,
                modifier = Modifier.padding(top = 4.dp)
            )
        }//ERROR

        // Enabled only when first name, last name, password, confirmation, phone number and prefix
        // are all non-empty.
        Button(
            onClick = {
                if (password.value != confirmPassword.value) {
                    // An exact string comparison decides this branch, so "abc" against "abc "
                    // counts as a mismatch and nothing is sent.
                    errorMessage.value = "La contraseña no coincide"
                } else {
                    // Six-digit code, zero-padded
                    val newVerificationCode = String.format("%06d", SecureRandom().nextInt(1000000))
                    // Stored in state rather than a local value, because the dialog reads it on a
                    // later recomposition.
                    verificationCode.value = newVerificationCode

                    // Built from the same prefix, number and code as the SmsCode below, so both
                    // calls carry identical values.
                    val phoneNumberDTO = PhoneValidationDTO(
                        phoneNumber = countryPrefix.value + phoneNumber.value,
                        verificationCode = verificationCode.value
                    )

                    // sendSmsCode is called before confirmPhone within the same click.
                    registerViewModel.sendSmsCode(
                        SmsCode(
                            phoneNumber = countryPrefix.value + phoneNumber.value,
                            verificationCode = verificationCode.value
                        )
                    )
                    // The first lambda shows a returned message as the form error. The second
                    // receives a Boolean for dialog visibility, so the dialog appears only if
                    // confirmPhone passes true.
                    registerViewModel.confirmPhone(
                        phoneNumberDTO,
                        { errorMessage.value = it },
                        { isDialogVisible.value = it }
                    )
                }
            },
            modifier = Modifier
                .width(180.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            enabled = if (
                firstName.value.isEmpty() ||
                lastName.value.isEmpty() || password.value.isEmpty() ||
                confirmPassword.value.isEmpty() || phoneNumber.value.isEmpty() ||
                countryPrefix.value.isEmpty()
            ) false else true,
        ) {
            Text(
                "       Siguente       ",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }//NEXT BUTTON

        if (isDialogVisible.value) {
            // Rebuilt from the current field values on every recomposition while the dialog is
            // visible, so it reflects any edits made before the dialog opened.
            val user = CreateUserDTO(
                phone = countryPrefix.value + phoneNumber.value,
                password = password.value,
                email = email.value,
                name = firstName.value,
                surname = lastName.value,
                photo = ""
            )//CREATE USER

            // Dismissing hides the dialog first and then calls onNavigateRegister.
            EnterSeguritySmsCodeDialog(
                onDismiss = {
                    isDialogVisible.value = false
                    onNavigateRegister()
                },
                user = user,
                viewModel = registerViewModel,
                verificationCode = verificationCode.value
            )
        }//DIALOG

        // Placed last in the column, so the login link renders below the form and any dialog slot.
        GoBack(onNavigateLogin)
    }
}

/**
 * Renders a full-width column holding one text button; a click just forwards to the
 * onNavigateLogin callback supplied by RegisterForm.
 */
@Composable
fun GoBack(onNavigateLogin: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextButton(
            onClick = { onNavigateLogin() },
        ) {
            Text("Ya tengo una cuenta")

        }
    }
}
