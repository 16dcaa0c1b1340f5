package com.example.debtappandroid.ui.popups

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties
import com.example.debtappandroid.models.user.CreateUserDTO
import com.example.debtappandroid.ui.screens.register.RegisterViewModel

/**
 * The right code creates the user and then dismisses; a wrong one creates nobody and says so.
 */
@Composable
fun EnterSeguritySmsCodeDialog(
    onDismiss: () -> Unit,
    user: CreateUserDTO,
    viewModel: RegisterViewModel,
    verificationCode: String
) {
    val code = remember { mutableStateOf("") }
    val isWrongCode = remember { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Código de seguridad") },
        text = {
            Column {
                Text("Introduzca el código que ha recibido por SMS")
                OutlinedTextField(value = code.value, onValueChange = { code.value = it }, label = { Text("Código") })
                if (isWrongCode.value) {
                    Text("Código incorrecto", color = Color.Red)
                }
            }
        },
        confirmButton = {
            Button(onClick = {
                if (code.value == verificationCode) {
                    viewModel.createUser(user, onDismiss)
                } else {
                    isWrongCode.value = true
                }
            }) { Text("Confirmar") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancelar") } },
        // Under Robolectric, a dialog of the platform's default width that holds a text field is laid
        // out again and again, so it never gets idle.
        properties = DialogProperties(usePlatformDefaultWidth = false)
    )
}
