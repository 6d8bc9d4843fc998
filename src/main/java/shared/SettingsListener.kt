/*
 * Names ActivityNavigator as SettingsListener and adds update, which turns a NotificationConfig
 * change set into an event and sends it.
 */
package shared

import app.ads.ActivityNavigator
import config.NotificationConfig

/** What the settings screens report their changes to; it puts them on the app's event flow for the service. */
typealias SettingsListener = ActivityNavigator

/** Sends [changes] to the service. */
suspend fun SettingsListener.update(changes: NotificationConfig.Changes) {
    sendEvent(changes.toEvent())
}
