/*
 * Exposes the stored exclusion list as a flow whose upstream runs on the IO dispatcher, along with
 * the premium setting. It also deletes one exclusion at a time, in a coroutine that is cancelled
 * when the ViewModel is cleared.
 */
package app.exclusion

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.exception.ExceptionRepository
import app.notify.model.BlockedApp
import app.settings.AppSettings
import app.viewmodel.ActionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ExcludedAppsViewModel(context: Context, private val ioDispatcher: CoroutineDispatcher, private val exceptionRepository: ExceptionRepository, private val dataStoreManager: AppSettings): ActionViewModel(ioDispatcher, context) {

    val excludedApps = exceptionRepository.blockedAppsFlow().flowOn(ioDispatcher)

    val settings = dataStoreManager.premium

    fun removeExclusion(item: BlockedApp) {
        viewModelScope.launch(ioDispatcher) {
            // Only the package name is used, so any other fields of the BlockedApp have no effect
            // on the removal.
            exceptionRepository.removeExclusion(item.pkName)
        }
    }
}
