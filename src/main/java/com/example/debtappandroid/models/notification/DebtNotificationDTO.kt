package com.example.debtappandroid.models.notification

import com.example.debtappandroid.models.user.UserDTO

/**
 * Ids grow with time, so a higher id is a newer notification. A contact request can be accepted.
 */
data class DebtNotificationDTO(
    val id: Int,
    val sender: UserDTO,
    val message: String,
    val contactRequest: Boolean,
)
