/*
 * Backs a screen that lists notification exceptions and lets the user remove one, next to the
 * toggle preference from DataStoreManager.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import datastore.DataStoreManager
import exceptions.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.ExceptionItem
import preference.PreferenceValue

class BlockNotificationViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(io) {

    /**
     * flowOn(io) runs the repository's upstream work on io while collectors still receive lists in
     * their own context.
     */
    val exceptionsFlow: Flow<List<ExceptionItem>> = exceptionRepository.getExceptionsFlow().flowOn(io)

    val blockEnabledFlow: PreferenceValue<Boolean> = dataStoreManager.getToggle()

    fun removeException(item: ExceptionItem) {
        // Tied to viewModelScope, so clearing the view model cancels an unfinished removal; only
        // the item's package name reaches the repository.
        viewModelScope.launch(io) {
            exceptionRepository.removeException(item.packageName)
        }
    }
}
