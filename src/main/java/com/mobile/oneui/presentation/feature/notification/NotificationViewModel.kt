package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import base.BaseViewModel
import datastore.DataStoreManager
import exceptions.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import preference.PreferenceValue

class NotificationViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    private val dataStoreManager: DataStoreManager
) : BaseViewModel(io) {

    val notificationFlow: PreferenceValue<Boolean> = dataStoreManager.getNotification()

    val soundFlow: PreferenceValue<Boolean> = dataStoreManager.getSound()

    val vibrationFlow: PreferenceValue<Boolean> = dataStoreManager.getVibration()

    /**
     * Private and read through getToggle(), like the block screen's blockEnabledFlow.
     */
    private val badgeFlow: PreferenceValue<Boolean> = dataStoreManager.getToggle()

    /**
     * flowOn(io) runs the repository's upstream work on io, not on the collector's dispatcher.
     */
    val exceptionsFlow = exceptionRepository.getExceptionsFlow()
        .flowOn(io)
}
