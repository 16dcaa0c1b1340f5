/*
 * Fetches from the backend the user's current debts and the debt history with one contact. Every
 * call gets its service from RetrofitService for the token the caller passes.
 */
package com.example.debtappandroid.dataSource

import com.example.debtappandroid.models.debt.DebtDTO
import com.example.tfgapp.service.RetrofitService

/**
 * Any failure gives an empty list.
 */
class CurrentDebtsRemoteDataSource {
    suspend fun getCurrentDebts(token: String): List<DebtDTO> = try {
        RetrofitService.contactsCallsJwt(token).getCurrentDebts()
    } catch (exception: Exception) {
        // The message goes only to standard output, so callers cannot tell a failed call from
        // having no debts.
        println(exception.message)
        emptyList()
    }

    suspend fun getHistoryDebts(token: String, username: String): List<DebtDTO> = try {
        RetrofitService.contactsCallsJwt(token).getHistoryDebts(username)
    } catch (exception: Exception) {
        println(exception.message)
        emptyList()
    }
}
