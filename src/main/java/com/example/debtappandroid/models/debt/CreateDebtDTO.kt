/*
 * Carries the debtor username, amount, description and paid flag for a new debt, with property
 * names used unchanged.
 */
package com.example.debtappandroid.models.debt

data class CreateDebtDTO (
    val debtorUsername: String,
    val amount: Double,
    val description: String,
    val isPaid: Boolean,
)
