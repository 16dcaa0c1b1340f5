/*
 * Carries the username and password that a login attempt sends.
 */
package com.example.debtappandroid.models.access

data class LoginRequestDTO(
    val username: String,
    val password: String,
)
