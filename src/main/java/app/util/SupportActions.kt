package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.mobile.oneui.R
import util.Messages

/** Whether the system leaves this app out of battery optimization. */
val Context.isIgnoringBatteryOptimizations: Boolean
    get() = (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)

/** An email to the app's support address, for the user's mail app. */
fun Context.createContactIntent(): Intent =
    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_email)))
        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_subject))

/** Opens [url] in the browser; a device with no app for it shows why nothing opened. */
fun openLink(context: Context, url: String) {
    SafeRun.runSafely({
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }, {
        Messages.show(context, R.string.no_app_for_link)
    })
}

/** Shows [message] briefly over the screen. */
fun Fragment.showMessage(@StringRes message: Int) {
    Messages.show(requireContext(), message)
}
