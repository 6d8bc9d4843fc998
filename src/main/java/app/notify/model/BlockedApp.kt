/*
 * A single-field model; packageName is a read-only alias of pkName.
 */
package app.notify.model

/** A row of the `exceptions` table: an app whose notifications the bubble ignores. */
data class BlockedApp(val pkName: String) {
    val packageName: String get() = pkName
}
