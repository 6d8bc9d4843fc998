/*
 * Exposes three preference values from DataStoreManager to the screen, a boolean from longTouchDs
 * and ints from swipeRightDs and swipeLeftDs, while ActionViewModel receives the dispatcher and
 * context.
 */
package com.mobile.oneui.presentation.feature.action

import android.content.Context
import datastore.DataStoreManager
import app.viewmodel.ActionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import preference.PreferenceValue

class SettingsViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: DataStoreManager
) : ActionViewModel(io, context) {

    val toggleState: PreferenceValue<Boolean> = dataStoreManager.longTouchDs

    val primarySelection: PreferenceValue<Int> = dataStoreManager.swipeRightDs

    val secondarySelection: PreferenceValue<Int> = dataStoreManager.swipeLeftDs

}
