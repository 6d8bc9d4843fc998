/*
 * Gives the display screen its preferences: booleans for dark mode, bold text and high contrast,
 * and ints for font size and screen scale, each fetched once from DataStoreManager at
 * construction.
 */
package com.mobile.oneui.presentation.feature.display

import android.content.Context
import base.BaseViewModel
import datastore.DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import preference.PreferenceValue

class DisplayViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(io) {

    val darkModeFlow: PreferenceValue<Boolean> = dataStoreManager.getDarkMode()

    val boldTextFlow: PreferenceValue<Boolean> = dataStoreManager.getBoldText()

    val fontSizeFlow: PreferenceValue<Int> = dataStoreManager.getFontSize()

    val screenScaleFlow: PreferenceValue<Int> = dataStoreManager.getScreenScale()

    val highContrastFlow: PreferenceValue<Boolean> = dataStoreManager.getHighContrast()
}
