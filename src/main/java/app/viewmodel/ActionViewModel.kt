/*
 * Base ViewModel that runs suspend work on the injected io dispatcher inside viewModelScope with a
 * logging exception handler, and reads and writes preference values through a lazily created data
 * store. Every launch and execute overload ends in launch or launchWithCallback, so all such work
 * shares the same scope, dispatcher and error handling.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceKey
import app.prefs.PrefsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

abstract class ActionViewModel(
    private val io: CoroutineDispatcher,
    context: Context,
) : ViewModel() {

    // Logs uncaught exceptions of coroutines started in [scope].
    private val handler: CoroutineExceptionHandler by lazy {
        // Built with CoroutineExceptionHandler's own key, so it fills the context's handler slot.
        LoggingExceptionHandler(CoroutineExceptionHandler)
    }
    val scope: CoroutineScope by lazy {
        // With the handler in the context, an uncaught failure in a coroutine launched here goes
        // to the handler instead of the thread's default handler.
        viewModelScope + handler
    }

    /**
     * Created on the first load or save, from the constructor's context.
     */
    private val store by lazy { PrefsStore.dataStoreOf(context) }

    private val loading = MutableStateFlow(false)

    suspend fun <T> load(key: PreferenceKey<T>): T {
        return PrefsStore.readFromStore(store, key)
    }

    // Runs [action] on [io], then hands its result to [callback] on the main thread.
    fun <T> launchWithCallback(action: suspend () -> T, callback: suspend (T) -> Unit) {
        scope.launch(io) {
            val result = action()
            withContext(Dispatchers.Main) {
                // yield checks for cancellation and lets pending main-thread work run before
                // callback.
                yield()
                callback(result)
            }
        }
    }

    fun launch(action: suspend () -> Unit) {
        scope.launch(io) { action() }
    }

    // Names callers use for launch and launchWithCallback.
    fun launchAction(action: suspend () -> Unit) = launch(action)
    fun execute(action: suspend () -> Unit) = launch(action)
    fun <T> launch(data: suspend () -> T, onResult: suspend (T) -> Unit) = launchWithCallback(data, onResult)
    fun <T> execute(action: suspend () -> T, callback: suspend (T) -> Unit) = launchWithCallback(action, callback)


    suspend fun <T> save(key: PreferenceKey<T>, value: T) {
        PrefsStore.writeToStore(store, key, value)
    }

    private class LoggingExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Only logs the exception, and the failed coroutine still ends.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e("exceptionHandler $exception")
        }
    }
}
