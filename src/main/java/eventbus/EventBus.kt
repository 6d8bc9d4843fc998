/*
 * Hands out the mutable flow itself, so any caller can emit. With no replay, events sent while no
 * one collects are lost. Past 64 waiting events, emit suspends and tryEmit fails.
 */
package eventbus

import app.notify.model.ServiceEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The app's one event flow: the screens' config changes and the notification listener's events go
 * to the bubble service, which collects it while it runs.
 */
object EventBus {
    private val events = MutableSharedFlow<ServiceEvent>(extraBufferCapacity = 64)

    @JvmStatic
    fun getInstance(): MutableSharedFlow<ServiceEvent> = events
}
