/*
 * Passes debt queries to CurrentDebtsRepository with the JWT that ManageTokenViewModel holds. The
 * token is read at each call, so a token set by a later login is used without rebuilding this
 * class.
 */
package com.example.debtappandroid.useCase

import com.example.debtappandroid.commonViewModel.ManageTokenViewModel
import com.example.debtappandroid.repository.CurrentDebtsRepository

class CurrentDebtsUseCase(
    private val manageTokenViewModel: ManageTokenViewModel,
    private val currentDebtsRepository: CurrentDebtsRepository,
) {
    suspend fun getCurrentDebts() = currentDebtsRepository.getCurrentDebts(manageTokenViewModel.token)

    suspend fun getHistoryDebts(username: String) = currentDebtsRepository.getHistoryDebts(manageTokenViewModel.token, username)
}
