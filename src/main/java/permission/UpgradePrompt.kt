/*
 * Decides whether an activity asks for the upgrade, using a date stored under
 * ASK_UPGRADE_DATE_KEY.
 */
package permission

import android.app.Activity
import app.prefs.PreferenceKeys
import app.prefs.PrefsStore
import app.util.DateFormatter

/**
 * Whether to ask the user to upgrade now: never for premium users, at most once a day, and not on
 * the day of the first open (which stores that day as the last ask). Answering true stores today.
 */
suspend fun Activity.awaitPermissionObservation(): Boolean {
    if (PreferenceKeys.getPremium(this)) return false
    val today = DateFormatter.today()
    // A stored date of today or later means the ask already happened; writing today below makes
    // later calls that day return false.
    if (PrefsStore.readValue(this, PreferenceKeys.ASK_UPGRADE_DATE_KEY) >= today) return false
    PrefsStore.writeValue(this, PreferenceKeys.ASK_UPGRADE_DATE_KEY, today)
    return true
}
