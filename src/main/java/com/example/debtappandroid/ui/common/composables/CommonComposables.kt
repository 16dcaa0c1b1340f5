/*
 * Two Compose input fields for a form: a phone entry made of an editable country prefix next to a
 * number, and a masked password entry. The number and password text belong to the caller, which
 * gets every edit through a change callback and must pass the new value back in. The phone field
 * keeps its own prefix and the open or closed state of its country list as remembered local state.
 * Typing a prefix or picking a country updates that local state and calls onCountryPrefixChanged,
 * so the caller follows each prefix change.
 */
package com.example.debtappandroid.ui.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun TelephoneTextField(
    onPhoneNumberChanged: (String) -> Unit,
    onCountryPrefixChanged: (String) -> Unit,
    phoneNumber: String
) {
    // Toggle for the country list; remember keeps it across recompositions, but it starts over at
    // false when the composable re-enters composition.
    val isExpanded = remember { mutableStateOf(false) }
    // The prefix is held here, not passed in, and starts at "+34"; the caller hears of it only
    // through onCountryPrefixChanged, which is not called for this starting value.
    val countryPrefix = remember { mutableStateOf("+34") }

    // Built again on every recomposition; the keys are the list rows in insertion order and the
    // values are the prefixes written into countryPrefix.
    val countryToPrefixMap = mapOf(
        "Spain" to "+34",
        "United States" to "+1",
        "United Kingdom" to "+44",
    )



    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        OutlinedTextField(
            value = countryPrefix.value,
            onValueChange = {
                if (it.length <= 4) {
                    // Reached only for edits of at most four characters, so "+441" is stored and
                    // reported, while "+4412" leaves the field unchanged and calls no callback.
                    countryPrefix.value=it
                    onCountryPrefixChanged(it)
                }
                            },
            label = { Text("Prefijo") },
            placeholder = null,
            leadingIcon = null,
            trailingIcon = {
                // Toggles the country selection list
                Box(
                    modifier = Modifier
                        .clickable {
                            // Each tap on the phone and arrow icons flips the list between shown
                            // and hidden; the list itself is drawn after the Row.
                            isExpanded.value = !isExpanded.value

                        },
                    contentAlignment = Alignment.TopStart

                ){
                    Column () {

                        Icon(
                            imageVector = Icons.Default.Call,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                        Icon(
                            imageVector = Icons.Default.ArrowDropDown,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }


                }

            },
            isError = false,
            visualTransformation = VisualTransformation.None,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone
            ),
            keyboardActions = KeyboardActions.Default,
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .width(125.dp)
                .padding(end=15.dp)

        )
        // Shows phoneNumber exactly as given and hands each edit to the caller unfiltered, so the
        // text on screen changes only when the caller recomposes with the new value.
        OutlinedTextField(
            value = phoneNumber,
            onValueChange = { onPhoneNumberChanged(it) },
            label = { Text("Número de teléfono") },
            placeholder = null,
            leadingIcon = null,
            trailingIcon = null,
            isError = false,
            visualTransformation = VisualTransformation.None,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone
            ),
            keyboardActions = KeyboardActions.Default,
            modifier = Modifier
                .fillMaxWidth(),

        )

    }
    // The list is emitted after the Row as an ordinary sibling in the caller's layout, not as a
    // popup, so it takes space and pushes any following content down.
    if(isExpanded.value)
    {
        // The fixed 240dp height gives the lazy list a bounded area to scroll within.
        Column (modifier = Modifier.height(240.dp).background(MaterialTheme.colorScheme.background)){
            Text(text = "Seleccione el país", color = MaterialTheme.colorScheme.primary)
            LazyColumn {
                items(countryToPrefixMap.keys.toList()){
                        country ->
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The non-null assertion holds because country comes from this
                                // same map's keys. A tap stores the prefix, reports it to the
                                // caller and closes the list, in that order.
                                countryPrefix.value = countryToPrefixMap[country]!!
                                onCountryPrefixChanged(countryToPrefixMap[country]!!)
                                isExpanded.value = false
                            }
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        Text(text = country)
                        Spacer(modifier = Modifier.width(8.dp)) // Espacio de 8.dp
                        // The check mark follows the prefix text rather than the last tapped row,
                        // so a hand-typed "+44" marks United Kingdom, and a prefix missing from
                        // the map marks no row.
                        if(countryPrefix.value==countryToPrefixMap[country]!!)
                        {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "País seleccionado",
                                tint = MaterialTheme.colorScheme.primary
                            )

                        }
                    }
                }

            }
        }
    }

}

/**
 * Stateless password input: the caller owns the text and receives each edit, title becomes the
 * label, and PasswordVisualTransformation only masks what is drawn, so the callback still gets the
 * raw characters.
 */
@Composable
fun PasswordTextField(password: String,onPasswordChanged : (String)->Unit, title:String) {
    OutlinedTextField(
        value = password,
        onValueChange = { onPasswordChanged(it) },
        label = { Text(title) },
        placeholder = null,
        leadingIcon = { Icon(imageVector = Icons.Default.Lock, contentDescription = null) },
        trailingIcon = null,
        isError = false,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions.Default.copy(

            keyboardType = KeyboardType.Password
        ),
        keyboardActions = KeyboardActions.Default,
        modifier = Modifier
            .fillMaxWidth(),

        )
}
