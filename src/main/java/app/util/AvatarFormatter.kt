package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/** An installed app's label and icon by package name; an unknown package shows its name and the default icon. */
object AvatarFormatter {
    @JvmStatic
    fun label(context: Context, packageName: String): String {
        val pm = context.packageManager
        return try {
            pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packageName
        }
    }

    @JvmStatic
    fun icon(context: Context, packageName: String): Drawable {
        val pm = context.packageManager
        return try {
            pm.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            pm.defaultActivityIcon
        }
    }
}

fun Context.getIcon(packageName: String): Drawable = AvatarFormatter.icon(this, packageName)

fun Context.getLabel(packageName: String): String = AvatarFormatter.label(this, packageName)
