/*
 * Exposes AppLogger as a static field, so Java code reaches it directly.
 */
package log

import app.util.AppLogger

object AppLog {
    /** The app's one logger. */
    @JvmField
    val logger = AppLogger
}
