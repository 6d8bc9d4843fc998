package app.util

import timber.log.Timber

/** The app's log line, through the planted Timber tree. */
object AppLogger {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }
}
