/*
 * Shows the contact screen: a phone form whose number goes out as a contact request, the answer
 * text under it, and the user's contacts, each opening its debt history. The typed number and
 * prefix live in remembered state here. The contacts and the answer come from
 * ManageContactsViewModel, whose Compose state redraws the screen when a call ends. Sending joins
 * the prefix and the number, so the request always carries the full number.
 */
package com.example.debtappandroid.ui.screens.manageContacts

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.debtappandroid.navigation.AppScreens
import com.example.debtappandroid.ui.common.ItemBottomNav
import com.example.debtappandroid.ui.common.composables.BottomBar
import com.example.debtappandroid.ui.common.composables.TelephoneTextField
import org.koin.androidx.compose.getViewModel

@Composable
fun ManageContacts(controller: NavController) {
    val viewModel: ManageContactsViewModel = getViewModel()
    // Holds only the digits typed after the prefix; the Button below stays disabled while this is
    // empty.
    val phoneNumber = remember { mutableStateOf("") }
    // Stays "+34" until TelephoneTextField reports another prefix, so typing "699000002" alone
    // sends "+34699000002".
    val countryPrefix = remember { mutableStateOf("+34") }

    Scaffold(
        bottomBar = { BottomBar(controller = controller, screenCurrentTitle = ItemBottomNav.ManageContacts.title) }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).padding(16.dp)) {
            Text("Añadir contacto", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
            TelephoneTextField(
                onPhoneNumberChanged = { phoneNumber.value = it },
                onCountryPrefixChanged = { countryPrefix.value = it },
                phoneNumber = phoneNumber.value
            )
            // The backend looks the user up by the full number; in ContactsTest, "699999999" is
            // answered with "Ningún usuario tiene ese teléfono".
            Button(
                onClick = { viewModel.sendContactRequest(countryPrefix.value + phoneNumber.value) },
                enabled = phoneNumber.value.isNotEmpty()
            ) {
                Text("Enviar solicitud")
            }
            // Null until the first answer arrives; after that, the last answer's text stays until
            // the next one replaces it.
            viewModel.message?.let { Text(it) }

            Text("Mis contactos", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
            LazyColumn {
                // The list is the one the ViewModel loaded when it was created; nothing here
                // fetches it again.
                items(viewModel.contacts) { contact ->
                    Text(
                        text = "${contact.name} ${contact.surname}",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Uri.encode percent-encodes the username before it fills
                                // {contact}, so the "+" in "+34699000002" travels as "%2B" and is
                                // not read as part of the route.
                                controller.navigate(
                                    AppScreens.HistoryContactDebts.route.replace("{contact}", Uri.encode(contact.username))
                                )
                            }
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
