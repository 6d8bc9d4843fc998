/*
 * Turns parts of a StatusBarNotification into what the bubble draws: bitmaps and a collapsed
 * RemoteViews. All three functions keep no state, take a Context for loading resources, and return
 * nullable results. artBitmap builds on largeIcon, so both share one icon-loading path.
 */
package app.notification.sync

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.service.notification.StatusBarNotification
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.util.AvatarFormatter
import app.util.SafeRun

/** Reads the pictures and views the bubble shows out of a posted notification. */
object NotificationHelper {
    /** The art of a media notification: its large icon (the album art), else the app's icon. */
    fun artBitmap(sbn: StatusBarNotification, context: Context, packageName: String): Bitmap? =
        largeIcon(sbn, context) ?: SafeRun.runOrNull { AvatarFormatter.icon(context, packageName).toBitmap() }

    /**
     * The notification's collapsed view. Apps that build with Notification.Builder leave
     * contentView unset, so the view is rebuilt from the notification.
     */
    @Suppress("DEPRECATION")
    fun contentViews(sbn: StatusBarNotification, context: Context): RemoteViews? = SafeRun.runOrNull {
        // A set contentView is returned as is; recoverBuilder runs only when it is null.
        sbn.notification.contentView
            ?: Notification.Builder.recoverBuilder(context, sbn.notification).createContentView()
    }

    fun largeIcon(sbn: StatusBarNotification, context: Context): Bitmap? = SafeRun.runOrNull {
        // Null when no large icon is set or its drawable does not load.
        sbn.notification.getLargeIcon()?.loadDrawable(context)?.toBitmap()
    }
}
