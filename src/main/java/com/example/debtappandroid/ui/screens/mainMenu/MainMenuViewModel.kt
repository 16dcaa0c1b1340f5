/*
 * Keeps the main menu's state in a single StateFlow: the balance, the notifications newest first,
 * and the actions the screen calls. The actions are lambdas stored inside the state, so the screen
 * needs nothing but the state. Accepting a request and removing a notification each reload the
 * notification list afterwards.
 */
package com.example.debtappandroid.ui.screens.mainMenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.models.user.UserDTO
import com.example.debtappandroid.useCase.UseCaseMainMenu
import com.example.debtappandroid.useCase.UseCaseManageContact
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the main menu shows, with the actions that change it.
 */
data class MainMenuState(
    val balance: BalanceDTO = BalanceDTO.empty,
    val notificationListSorted: List<DebtNotificationDTO> = emptyList(),
    val deleteToken: () -> Unit = {},
    val acceptContactRequest: (UserDTO) -> Unit = {},
    val removeNotification: (DebtNotificationDTO) -> Unit = {},
)

class MainMenuViewModel(
    private val useCaseManageContact: UseCaseManageContact,
    private val useCaseMainMenu: UseCaseMainMenu,
) : ViewModel() {
    // The action lambdas launch in viewModelScope, so work they start is cancelled together with
    // the view model.
    private val _state = MutableStateFlow(
        MainMenuState(
            deleteToken = { useCaseMainMenu.deleteToken() },
            acceptContactRequest = { user ->
                viewModelScope.launch {
                    // The reload starts only after the accept call returns.
                    useCaseManageContact.acceptContactRequest(user)
                    loadNotifications()
                }
            },
            removeNotification = { notification ->
                viewModelScope.launch {
                    useCaseMainMenu.removeNotification(notification)
                    loadNotifications()
                }
            },
        )
    )
    // Exposed read-only. This class changes it only through update and copy, which keeps the
    // fields it does not touch.
    val state: StateFlow<MainMenuState> = _state

    init {
        viewModelScope.launch {
            // collect suspends until the balance flow completes, so notifications load only after
            // that.
            useCaseMainMenu.getBalance().collect { balance -> _state.update { it.copy(balance = balance) } }
            loadNotifications()
        }
    }

    /**
     * Newest first.
     */
    private suspend fun loadNotifications() {
        // Each emitted list replaces the previous one whole, sorted by descending id: ids 3, 7 and
        // 5 become 7, 5 and 3.
        useCaseMainMenu.getNotifications().collect { notifications ->
            _state.update { it.copy(notificationListSorted = notifications.notifications.sortedByDescending { it.id }) }
        }
    }
}
