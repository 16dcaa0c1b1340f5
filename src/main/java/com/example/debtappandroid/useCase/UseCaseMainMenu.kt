/*
 * Gives the main menu its balance, its notifications and notification removal through
 * MainMenuRepository, each with the current JWT. It logs out by emptying that token.
 */
package com.example.debtappandroid.useCase

import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.repository.MainMenuRepository

class UseCaseMainMenu(
    private val manageToken: ManageTokenViewModel,
    private val mainMenuRepository: MainMenuRepository,
) {
    suspend fun getBalance() = mainMenuRepository.getBalance(manageToken.token)

    suspend fun getNotifications() = mainMenuRepository.getNotifications(manageToken.token)

    suspend fun removeNotification(notification: DebtNotificationDTO) =
        mainMenuRepository.removeNotification(notification, manageToken.token)

    fun deleteToken() {
        // MainMenuTest checks for this empty token after logging out.
        manageToken.token = ""
    }
}
