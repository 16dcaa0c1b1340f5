/*
 * Names each navigation destination with its route string, so the navigation graph and the bottom
 * bar refer to routes through these objects.
 */
package com.example.debtappandroid.navigation

sealed class AppScreens(val route: String) {
    object LoginForm : AppScreens("login")
    object RegisterForm : AppScreens("register")
    object MainMenu : AppScreens("mainMenu")
    object ManageContacts : AppScreens("manageContacts")
    object SaveDebt : AppScreens("saveDebt")
    object CurrentDebts : AppScreens("currentDebts")

    /**
     * Takes the contact's username as its argument.
     */
    object HistoryContactDebts : AppScreens("history/{contact}")
}
