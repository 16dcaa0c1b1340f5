/*
 * Describes one debt and its counterparty user; the JSON key "creditor" maps to isCreditor.
 */
package com.example.debtappandroid.models.debt

import com.example.debtappandroid.models.user.UserDTO
import com.google.gson.annotations.SerializedName

data class DebtDTO (
    val id: Int,
    @SerializedName("creditor")
    val isCreditor: Boolean,
    val counterpartyUser: UserDTO,
    val amount: Double,
    val date: String,
    val description: String,
    val isPaid: Boolean
) {
    companion object {
        /**
         * Each call builds a new placeholder with zero id and amount, blank date and description,
         * unpaid, and UserDTO.empty() as the counterparty.
         */
        fun empty() = DebtDTO(0, false, UserDTO.empty(), 0.0, "", "", false)
    }
}
