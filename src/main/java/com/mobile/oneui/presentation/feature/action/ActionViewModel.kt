package com.mobile.oneui.presentation.feature.action

import android.content.Context
import base.BaseViewModel
import datastore.DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import preference.PreferenceValue

/**
 * Each PreferenceValue is fetched from the DataStoreManager once, when this view model is
 * constructed, not on every read.
 */
class ActionViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(io) {

    val flagFlow: PreferenceValue<Boolean> = dataStoreManager.getFlag()

    val firstValueFlow: PreferenceValue<Int> = dataStoreManager.getFirstValue()

    val secondValueFlow: PreferenceValue<Int> = dataStoreManager.getSecondValue()

}
