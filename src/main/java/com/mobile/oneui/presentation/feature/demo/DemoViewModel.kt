/*
 * Builds on BaseViewModel with the io dispatcher and, at construction, keeps the boolean
 * preference returned by getNotification in a private field.
 */
package com.mobile.oneui.presentation.feature.demo

import android.content.Context
import base.BaseViewModel
import datastore.DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import preference.PreferenceValue

class DemoViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(io) {

    private val demoFlow: PreferenceValue<Boolean> = dataStoreManager.getNotification()

}
