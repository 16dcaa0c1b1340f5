/*
 * Wraps a list of debt notifications; empty() gives one with none.
 */
package com.example.debtappandroid.models.notification

data class NotificationDTO(
    val notifications: List<DebtNotificationDTO>,
) {
    companion object {
        fun empty() = NotificationDTO(emptyList())
    }
}
