/*
 * Passes the debt queries straight to the remote data source and adds nothing. An empty list may
 * therefore mean a failed call.
 */
package com.example.debtappandroid.repository

import com.example.debtappandroid.dataSource.CurrentDebtsRemoteDataSource

class CurrentDebtsRepository(private val currentDebtsRemoteDataSource: CurrentDebtsRemoteDataSource) {
    suspend fun getCurrentDebts(token: String) = currentDebtsRemoteDataSource.getCurrentDebts(token)

    suspend fun getHistoryDebts(token: String, username: String) = currentDebtsRemoteDataSource.getHistoryDebts(token, username)
}
