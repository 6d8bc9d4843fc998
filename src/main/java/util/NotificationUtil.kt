/*
 * Checks and requests notification-listener access: isEnabled looks for this package among the
 * enabled listener packages, and settingsIntent picks the settings screen by API level.
 */
package util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {
    /** Whether this app's notification listener has notification access. */
    fun isEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /**
     * The system screen that grants notification access to the listener [serviceClassName]: its own
     * page from Android 11, the list of listeners before.
     */
    fun settingsIntent(context: Context, serviceClassName: String): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The extra carries the component as its flattened package/class string, built from
            // this app's package and the given class name.
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS).putExtra(
                Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                ComponentName(context.packageName, serviceClassName).flattenToString()
            )
        } else {
            // Carries no component, so the user finds the listener in the list.
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        }
}
