/*
 * Checks through AppTest's composeRule that the app opens on the login form and still shows it
 * after the activity is rebuilt.
 */
package com.example.debtappandroid

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun opensOnTheLoginForm() {
        composeRule.onNodeWithText("Iniciar sesión").assertIsDisplayed()
        composeRule.onNodeWithText("Entrar").assertIsDisplayed()
    }

    @Test
    fun survivesARecreation() {
        // recreate() destroys and restarts the activity, as a configuration change does.
        composeRule.activityRule.scenario.recreate()
        composeRule.onNodeWithText("Entrar").assertIsDisplayed()
    }
}
