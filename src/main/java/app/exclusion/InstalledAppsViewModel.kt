/*
 * Builds the list of apps that can still be excluded and saves the ones chosen. installedApps is a
 * cold flow, so each collector re-reads the stored exclusions, queries the package manager, keeps
 * apps with a launch intent that are neither this app nor already excluded, and emits one list
 * sorted by label. saveExclusions stores the selection and then emits on refreshSignal, which lets
 * listeners collect installedApps again.
 */
package app.exclusion

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import app.exception.ExceptionRepository
import app.notify.model.BlockedApp
import app.notify.model.ChooseAppModel
import app.viewmodel.ActionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class InstalledAppsViewModel(private val ioDispatcher: CoroutineDispatcher, private val exceptionRepository: ExceptionRepository, context: Context): ActionViewModel(ioDispatcher, context) {

    /**
     * Has no replay and no buffer, so emit suspends until current subscribers take the value, and
     * a value emitted with no subscriber is dropped.
     */
    val refreshSignal = MutableSharedFlow<Boolean>()

    val installedApps = flow {
            val excludedPkgNames = exceptionRepository.blockedApps().map{ it.pkName }
            val pm = context.packageManager

            // Launchable apps other than this one that are not excluded yet
            val launchableApps = pm.getInstalledApplications(PackageManager.GET_META_DATA)
                .filter { appInfo ->
                    (pm.getLaunchIntentForPackage(appInfo.packageName) != null)
                            && appInfo.packageName != context.packageName
                            && !excludedPkgNames.contains(appInfo.packageName)
                }

            val models = launchableApps.map { appInfo ->
                ChooseAppModel(
                    appInfo.packageName,
                    appInfo.loadLabel(pm).toString(),
                    false
                )
            }
                .sortedWith(AppLabelComparator())

            emit(models)
        }.flowOn(ioDispatcher)

    private class AppLabelComparator : Comparator<ChooseAppModel> {
        override fun compare(
            o1: ChooseAppModel,
            o2: ChooseAppModel
        ): Int {
            // compareValues puts nulls first and compares strings by code point, so the order is
            // case-sensitive: "Zoom" sorts before "alarm".
            return compareValues(o1.name, o2.name )
        }
    }

    @SuppressLint("CheckResult")
    fun saveExclusions(apps: List<BlockedApp>) {
        viewModelScope.launch(ioDispatcher) {
            // The signal is emitted only after addAll returns, so listeners reload the saved
            // list.
            exceptionRepository.addAll(apps)
            refreshSignal.emit(true)
        }
    }
}
