/*
 * Holds the fields that createUser sends to the backend.
 */
package com.example.debtappandroid.models.user

data class CreateUserDTO(
    val phone: String,
    val password: String,
    val email: String,
    val name: String,
    val surname: String,
    val photo: String,
)
