/*
 * Turns the few notification settings a screen edits into the service's ChangeConfigEvent, leaving
 * every other argument of that event null.
 */
package config

import app.notify.model.ServiceEvent

/**
 * Holds no state; Changes() with no arguments gives an event whose arguments are all null.
 */
object NotificationConfig {
    /** Notification settings the user changed; a null one stays as it is in the service. */
    class Changes(
        private val enabled: Boolean? = null,
        private val filterMode: Boolean? = null,
        private val detectBluetooth: Boolean? = null
    ) {
        /** The service's event for these changes (filterMode is its deleteNotification). */
        fun toEvent() = ServiceEvent.ChangeConfigEvent(
            null, enabled, null, null, null, null, null, null, null, filterMode, detectBluetooth
        )
    }
}
