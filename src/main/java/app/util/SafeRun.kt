package app.util

import timber.log.Timber

/** Runs app code that may throw without letting the failure reach the caller; failures are logged. */
object SafeRun {
    inline fun <T> getOrDefault(block: () -> T?, default: T): T =
        try {
            block() ?: default
        } catch (e: Exception) {
            Timber.e(e)
            default
        }

    inline fun <T> runOrNull(block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    @JvmStatic
    fun runSafely(action: () -> Unit) {
        runOrNull(action)
    }

    /** Runs [action]; when it throws, runs [onError] instead of finishing it. */
    @JvmStatic
    fun runSafely(action: () -> Unit, onError: () -> Unit) {
        if (runOrNull(action) == null) onError()
    }

    /** The name BubbleOngoing calls [runSafely] by. */
    fun run(action: () -> Unit) = runSafely(action)
}
