/*
 * post never suspends. With no collector, a message is dropped. With 16 already waiting on a slow
 * collector, tryEmit fails and the message is lost unnoticed.
 */
package event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Messages the bubble sends out (a reply just sent), for whoever listens while they come. */
object MessageBus {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val messages: SharedFlow<Any> = events

    @JvmStatic
    fun post(message: Any) {
        events.tryEmit(message)
    }
}
