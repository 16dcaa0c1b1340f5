/*
 * Forwards a new debt and the caller's token to SaveDebtRemoteDataSource and returns whatever that
 * call returns.
 */
package com.example.debtappandroid.repository

import com.example.debtappandroid.dataSource.SaveDebtRemoteDataSource
import com.example.debtappandroid.models.debt.CreateDebtDTO

class SaveDebtRepository(private val saveDebtRemoteDataSource: SaveDebtRemoteDataSource) {
    suspend fun saveDebt(token: String, createDebtDTO: CreateDebtDTO) = saveDebtRemoteDataSource.saveDebt(token, createDebtDTO)
}
