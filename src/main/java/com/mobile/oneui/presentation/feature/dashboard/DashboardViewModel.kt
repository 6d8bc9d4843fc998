/*
 * Passes the dispatcher and context to ActionViewModel and publishes the appEnable boolean as
 * switchState; the class is open, so subclasses inherit both preference fields read at
 * construction.
 */
package com.mobile.oneui.presentation.feature.dashboard

import android.content.Context
import datastore.DataStoreManager
import app.viewmodel.ActionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import preference.PreferenceValue

open class DashboardViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: DataStoreManager
) : ActionViewModel(io, context) {

    val switchState: PreferenceValue<Boolean> = dataStoreManager.appEnable

    /**
     * The same premium setting that BlockNotificationViewModel and NotificationViewModel also read.
     */
    private val hiddenFlow: PreferenceValue<Boolean> = dataStoreManager.premium

}
