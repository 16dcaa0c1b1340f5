/*
 * Holds the owe and owed totals; `empty` is one shared instance with both totals at zero.
 */
package com.example.debtappandroid.models.balance

data class BalanceDTO(
    val owe: Double,
    val owed: Double,
) {
    companion object {
        val empty = BalanceDTO(0.0, 0.0)
    }
}
