/*
 * Pairs a phone number with a code, which Gson serializes as "to" and "code".
 */
package com.example.debtappandroid.models.access

import com.google.gson.annotations.SerializedName

data class SmsCode(
    @SerializedName("to") val phoneNumber: String,
    @SerializedName("code") val verificationCode: String
)
