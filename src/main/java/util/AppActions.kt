/*
 * Provides Context helpers: the accessibility-settings intent, a check that DIService is enabled,
 * and contact and share choosers.
 */
package util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.util.createContactIntent
import com.mobile.oneui.R
import com.mobile.oneui.presentation.worker.service.DIService

/** The system accessibility settings, where the user turns the bubble service on. */
fun Context.getPermissionIntent(): Intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)

/** Whether the user has turned the bubble's accessibility service on. */
fun Context.isAccessibilityServiceEnabled(): Boolean {
    // The setting is null when no accessibility service was ever turned on.
    val enabled = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        ?: return false
    val service = ComponentName(this, DIService::class.java)
    // The value is a colon-separated list of flattened component names; comparing ComponentName
    // objects also matches the short form with a leading dot.
    return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
}

/** Lets the user write to the app's support address. */
fun Context.openContact() {
    // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
    startActivity(
        Intent.createChooser(createContactIntent(), getString(R.string.contact_title))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** Shares the app's store link through the app the user picks. */
fun Context.shareApp() {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, packageName))
    startActivity(Intent.createChooser(send, getString(R.string.share_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
