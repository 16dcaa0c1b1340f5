/*
 * Sends a new debt to SaveDebtRepository together with the JWT that ManageTokenViewModel holds at
 * the moment of the call.
 */
package com.example.debtappandroid.useCase

import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.models.debt.CreateDebtDTO
import com.example.debtappandroid.repository.SaveDebtRepository

class SaveDebtUseCase(
    private val manageTokenViewModel: ManageTokenViewModel,
    private val saveDebtRepository: SaveDebtRepository,
) {
    suspend fun saveDebt(createDebtDTO: CreateDebtDTO) = saveDebtRepository.saveDebt(manageTokenViewModel.token, createDebtDTO)
}
