package app.util

import android.content.Context
import android.os.MessageQueue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object AppUtil {
    /** Suspends until the main thread has nothing left to run (e.g. a removed window's last frame). */
    suspend fun awaitIdle(context: Context) = suspendCancellableCoroutine { cont ->
        val queue = context.mainLooper.queue
        val handler = MessageQueue.IdleHandler {
            if (cont.isActive) cont.resume(Unit)
            false
        }
        queue.addIdleHandler(handler)
        cont.invokeOnCancellation { queue.removeIdleHandler(handler) }
    }
}
