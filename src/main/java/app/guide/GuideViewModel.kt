/*
 * Publishes the guide link as a stream of screen states. showGuide emits Loading, waits one
 * second, then reads a Remote Config string and emits Success with it, or Error when the string is
 * empty.
 */
package app.guide

import android.content.Context
import app.state.ScreenState
import app.util.DeviceStates
import app.viewmodel.ActionViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GuideViewModel(
    private val io: CoroutineDispatcher,
    private val context: Context,
    private val remoteConfig: FirebaseRemoteConfig
): ActionViewModel(io, context) {
    /**
     * Created with no replay, so collectors that subscribe after an emit do not receive it.
     */
    private val _state = MutableSharedFlow<ScreenState<String>>()
    val state = _state.asSharedFlow()

    fun showGuide() {
        launchAction {
            _state.emit(ScreenState.Loading)
            delay(1000)

            // DeviceStates.isSamsungQOrLater selects which Remote Config key is read.
            val link = remoteConfig.getString(
                if (DeviceStates.isSamsungQOrLater()) "di_guide_link_ss" else "di_guide_link")

            if (link.isNotEmpty()) {
                _state.emit(ScreenState.Success(link))
            } else {
                _state.emit(ScreenState.Error(Throwable()))
            }
        }
    }
}
