/*
 * Holds a phone number and a verification code; Gson writes the phone number under the JSON key
 * "username".
 */
package com.example.debtappandroid.models.access

import com.google.gson.annotations.SerializedName

data class PhoneValidationDTO(
    @SerializedName("username") val phoneNumber: String,
    @SerializedName("verificationCode") val verificationCode: String
)
