/*
 * Builds Handlers for a looper, asynchronous when asked, and at object load wraps an async
 * main-looper Handler in a MainDispatcher, leaving main null if that creation throws.
 */
package app.frame

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainDispatchers {
	@Volatile
	private var choreographer: Choreographer? = null

    val main: BaseMainDispatcher? = runCatching {
        MainDispatcher(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28 and later expose the static factory createAsync, so it is invoked through
            // reflection with a null receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // The third argument true requests asynchronous messages.
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async handler.
        }
        return Handler(looper)
    }
}
