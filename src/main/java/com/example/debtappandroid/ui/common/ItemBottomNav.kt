/*
 * Defines the four bottom-bar entries, each pairing a Spanish label, an AppScreens route and an
 * icon. The title doubles as the key for which entry is highlighted, because BottomBar compares it
 * with the title the current screen passes in.
 */
package com.example.debtappandroid.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector
import com.example.debtappandroid.navigation.AppScreens

sealed class ItemBottomNav(val title: String, val route: String, val icon: ImageVector) {
    object MainMenuHome : ItemBottomNav("Inicio", AppScreens.MainMenu.route, Icons.Default.Home)
    object ManageContacts : ItemBottomNav("Contactos", AppScreens.ManageContacts.route, Icons.Default.Person)
    object SaveDebt : ItemBottomNav("Nueva deuda", AppScreens.SaveDebt.route, Icons.Default.Add)
    object CurrentDebts : ItemBottomNav("Pendientes", AppScreens.CurrentDebts.route, Icons.Default.List)
}
