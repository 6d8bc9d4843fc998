/*
 * Builds the list of apps the user may add as exceptions and saves the chosen ones. allAppsFlow
 * reads current exceptions, queries installed apps on io and emits one sorted list; saveException
 * stores the selection, then signals saveCompleteState.
 */
package com.mobile.oneui.presentation.feature.notification

import android.content.Context
import android.content.pm.PackageManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import exceptions.ExceptionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.AppItem
import model.ExceptionItem

class ChooseAppViewModel(
    private val io: CoroutineDispatcher,
    private val exceptionRepository: ExceptionRepository,
    context: Context,
    private val dataStore: DataStore<Preferences>
) : BaseViewModel(io) {

    /**
     * Cold flow: each new collector reruns the whole query, so it sees exceptions saved since.
     */
    val allAppsFlow = flow {
        val exceptedPackages = exceptionRepository.getExceptions()
            .map { it.packageName }
        val pm = context.packageManager
        val apps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            // launchable apps other than this one that are not excepted yet
            .filter {
                // Drops apps with no launch intent, this app itself, and already excepted
                // packages.
                pm.getLaunchIntentForPackage(it.packageName) != null &&
                        it.packageName != context.packageName &&
                        !exceptedPackages.contains(it.packageName)
            }
            .map {
                AppItem(
                    packageName = it.packageName,
                    label = it.loadLabel(pm).toString(),
                    isSelected = false
                )
            }
            .sortedBy { it.label }
        emit(apps)
    }.flowOn(io)

    /**
     * No replay: the signal reaches only collectors already subscribed.
     */
    val saveCompleteState = MutableSharedFlow<Boolean>()

    fun saveException(map: List<ExceptionItem>) {
        viewModelScope.launch(io) {
            exceptionRepository.saveExceptions(map)
            // Runs only after saveExceptions returns; if saving throws, nothing is emitted.
            saveCompleteState.emit(true)
        }
    }
}
