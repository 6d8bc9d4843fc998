/*
 * Exposes the notification screen's boolean settings, enabled, filter mode and Bluetooth
 * detection, from DataStoreManager, plus the repository's blocked apps as a flow.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import app.viewmodel.ActionViewModel
import datastore.DataStoreManager
import exceptions.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import preference.PreferenceValue

class SettingsViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: DataStoreManager
) : ActionViewModel(io, context) {

    val enabled: PreferenceValue<Boolean> = dataStoreManager.notification

    val filterMode: PreferenceValue<Boolean> = dataStoreManager.deleteNotification

    val detectBluetooth: PreferenceValue<Boolean> = dataStoreManager.detectBt

    /**
     * Private; the premium setting, like the block screen's blockEnabledFlow.
     */
    private val badgeFlow: PreferenceValue<Boolean> = dataStoreManager.premium

    /**
     * flowOn(io) moves only the upstream work of blockedAppsFlow onto io; values are still
     * delivered in the collector's context.
     */
    val selectedApps = exceptionRepository.blockedAppsFlow()
        .flowOn(io)
}
