/*
 * Declares the app's navigation graph, with one composable destination per AppScreens route. A
 * single NavController, remembered across recompositions, is handed to each screen so the screens
 * can move between one another by route.
 */
package com.example.debtappandroid.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.ui.screens.currentDebts.CurrentDebts
import com.example.debtappandroid.ui.screens.historyContactDebts.HistoryContactDebts
import com.example.debtappandroid.ui.screens.login.LoginForm
import com.example.debtappandroid.ui.screens.mainMenu.MainMenu
import com.example.debtappandroid.ui.screens.manageContacts.ManageContacts
import com.example.debtappandroid.ui.screens.register.RegisterForm
import com.example.debtappandroid.ui.screens.saveDebt.SaveDebt

/**
 * Opens on the login form, or on the main menu while a token is kept.
 */
@Composable
fun AppNavigation(manageTokenViewModel: ManageTokenViewModel) {
    val controller = rememberNavController()
    // An empty token string counts as no session.
    val startScreen = if (manageTokenViewModel.token.isEmpty()) AppScreens.LoginForm else AppScreens.MainMenu

    NavHost(navController = controller, startDestination = startScreen.route) {
        // Each screen receives the controller itself, not callbacks, and navigates by route
        // strings.
        composable(AppScreens.LoginForm.route) { LoginForm(controller) }
        composable(AppScreens.RegisterForm.route) {
            // Both callbacks given to RegisterForm pop the back stack, which returns to the login
            // form that navigated here.
            RegisterForm({ controller.popBackStack() }, { controller.popBackStack() })
        }
        composable(AppScreens.MainMenu.route) { MainMenu(controller) }
        composable(AppScreens.ManageContacts.route) { ManageContacts(controller) }
        composable(AppScreens.SaveDebt.route) { SaveDebt(controller) }
        composable(AppScreens.CurrentDebts.route) { CurrentDebts(controller) }
        // The route history/{contact} declares no argument type, so the contact arrives as a
        // string. If it is missing, an empty username is passed on.
        composable(AppScreens.HistoryContactDebts.route) { entry ->
            HistoryContactDebts(controller, entry.arguments?.getString("contact") ?: "")
        }
    }
}
