package app.util

import android.content.Context
import android.content.Intent
import android.provider.Settings

object NotificationAccessUtil {
    /** Opens the system list of apps with notification access, where the user grants it. */
    fun openSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
