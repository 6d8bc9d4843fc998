package util

import app.util.SafeRun

object SafeRuns {
    /** See [SafeRun.runSafely]. */
    @JvmStatic
    fun safeRun(action: () -> Unit, onError: () -> Unit) = SafeRun.runSafely(action, onError)
}

/** See [SafeRun.runSafely]. */
fun runSafely(action: () -> Unit) = SafeRun.runSafely(action)
