package com.mobile.oneui.presentation.feature.dashboard

import android.content.Context
import base.BaseViewModel
import datastore.DataStoreManager
import kotlinx.coroutines.CoroutineDispatcher
import packages.PackageRepository
import preference.PreferenceValue

/**
 * Open so it can be subclassed; its preference handles are fetched once at construction.
 */
open class DashboardViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val packageRepository: PackageRepository,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel() {

    val enabledFlow: PreferenceValue<Boolean> = dataStoreManager.getEnabled()

    /**
     * Same getToggle() call that BlockNotificationViewModel and NotificationViewModel also make.
     */
    private val hiddenFlow: PreferenceValue<Boolean> = dataStoreManager.getToggle()

}
