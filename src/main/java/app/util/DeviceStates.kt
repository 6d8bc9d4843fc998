package app.util

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import com.mobile.oneui.BuildConfig

object DeviceStates {
    /** True in a debug build: debug logging and the debug ad unit. */
    @JvmStatic
    fun isDebugBuild(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun isAndroid12OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    @JvmStatic
    fun isSamsungQOrLater(): Boolean =
        Build.MANUFACTURER.equals("samsung", ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isDeviceLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
}
