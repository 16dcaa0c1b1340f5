package com.example.debtappandroid.models.access

import com.google.gson.annotations.SerializedName

/**
 * Serialized as "to" and "code" keys, whatever the Kotlin names.
 */
data class SmsCode(
    @SerializedName("to") val to: String,
    @SerializedName("code") val code: String
)
