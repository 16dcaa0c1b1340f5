/*
 * Wraps the main-menu remote calls: balance and notifications come back as single-value cold
 * flows, and notification removal is forwarded directly. Each flow calls the data source only when
 * collected, so every collection sends a fresh request.
 */
package com.example.debtappandroid.repository

import com.example.debtappandroid.dataSource.MainMenuRemoteDataSource
import com.example.debtappandroid.models.balance.BalanceDTO
import com.example.debtappandroid.models.notification.DebtNotificationDTO
import com.example.debtappandroid.models.notification.NotificationDTO
import com.example.tfgapp.models.ServerResponseDTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MainMenuRepository(private val mainMenuRemoteDataSource: MainMenuRemoteDataSource) {
    suspend fun getBalance(token: String): Flow<BalanceDTO> = flow {
        val dto = mainMenuRemoteDataSource.getBalance(token)
        // A null balance from the data source becomes BalanceDTO.empty, so collectors never
        // receive null.
        emit(dto ?: BalanceDTO.empty)
    }

    suspend fun getNotifications(token: String): Flow<NotificationDTO> = flow {
        val dto = mainMenuRemoteDataSource.getNotifications(token)
        emit(dto)
    }

    /**
     * Unlike the getters, this returns the data source's nullable response directly rather than
     * through a flow.
     */
    suspend fun removeNotification(
        debtNotificationDTO: DebtNotificationDTO,
        token: String
    ): ServerResponseDTO? =
        mainMenuRemoteDataSource.removeNotification(debtNotificationDTO, token)
}
