/*
 * Answers whether Bluetooth connections may be used: below API level 31 (S) it returns true
 * without a check, otherwise it asks ContextCompat whether BLUETOOTH_CONNECT is granted.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object BluetoothPermissions {
    /** Whether the app may see Bluetooth connections: asked at run time from Android 12 only. */
    fun isGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
            PackageManager.PERMISSION_GRANTED
}
