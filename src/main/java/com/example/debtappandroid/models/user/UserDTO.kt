package com.example.debtappandroid.models.user

/**
 * A user as others see it; the username is the phone number with its country prefix.
 */
data class UserDTO(
    val username: String,
    val name: String,
    val surname: String,
) {
    companion object {
        fun empty() = UserDTO("", "", "")
    }
}
