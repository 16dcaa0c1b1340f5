/*
 * Shows the main menu's notifications in a dialog, one row per notification with its message and
 * action buttons. The dialog holds no state of its own: it reads the list from MainMenuState and
 * hands every action back through the callbacks, so the list changes only when the caller updates
 * the state.
 */
package com.example.debtappandroid.ui.popups

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.ui.screens.mainMenu.MainMenuState

/**
 * Lists the notifications in the state's order; only a contact request can be accepted.
 */
@Composable
fun ShowNotifications(
    onDismiss: () -> Unit,
    onAccept: (UserDTO) -> Unit,
    onRemove: (DebtNotificationDTO) -> Unit,
    state: MainMenuState
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Notificaciones") },
        text = {
            LazyColumn {
                // MainMenuViewModel sorts this list by descending id, so the newest notification
                // comes first.
                items(state.notificationListSorted) { notification ->
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the message the width the buttons leave over, so a long
                        // message wraps instead of pushing the icons out of the row.
                        Text(text = notification.message, modifier = Modifier.weight(1f))
                        if (notification.contactRequest) {
                            // Accepting hands over only the sender, the user whose request is
                            // accepted; the notification itself is not passed.
                            IconButton(onClick = { onAccept(notification.sender) }) {
                                Icon(imageVector = Icons.Default.Check, contentDescription = "Aceptar")
                            }
                        }
                        // Every row can be removed, whether it is a contact request or not, and
                        // removal receives the whole notification.
                        IconButton(onClick = { onRemove(notification) }) {
                            Icon(imageVector = Icons.Default.Delete, contentDescription = "Eliminar")
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Cerrar") } }
    )
}
