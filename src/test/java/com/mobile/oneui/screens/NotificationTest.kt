/*
 * Seeds the block list with two packages, then drives the notification screen through enable,
 * filter, Bluetooth detection, help and the selected-apps row. Enabling without access shows a
 * dialog whose positive button starts the listener-detail settings. The Bluetooth row requests
 * BLUETOOTH_CONNECT, and the test grants it and hands the result to the activity itself. Each
 * change is checked both as a sent config event and as a stored setting. Reopening the screen at
 * the end shows the Bluetooth state is read back from storage.
 */
package com.mobile.oneui.screens

import android.Manifest
import android.content.DialogInterface
import android.provider.Settings
import app.notify.model.BlockedApp
import com.mobile.oneui.R
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.feature.notification.NotificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notification: enable (asking for access), filter, Bluetooth detection, help, the blocked count. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest : AppRun() {

    @Test
    fun enableWithoutAccessAsksThenFilterAndBluetoothAreSavedAndSent() {
        val app = RuntimeEnvironment.getApplication()
        // The two packages are inserted before openApp, so the count is already 2 when the screen
        // first loads.
        offMainLooper { blockList.insertAll(listOf(BlockedApp("a.b"), BlockedApp("c.d"))) }
        val activity = openApp()
        val screen = activity.tapTo(R.id.row_five, R.id.rowFiveDestination) as NotificationFragment
        val view = screen.binding
        // apps_selected is a format string filled with the count, here 2.
        assertTrue(runUntil { view.selectedAppsCount.text == screen.getString(R.string.apps_selected, 2) })

        view.enable.performClick()
        dialog(screen, screen.getString(R.string.notification_access_dialog)).tap(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        check(runUntil { configEvents().any { it.notificationEnable == true } })
        assertEquals(true, read(settings.notification))

        view.filter.performClick()
        dialog(screen, "SelectListDialog").pick(0)
        check(runUntil { configEvents().any { it.deleteNotification == true } })
        assertEquals(true, read(settings.deleteNotification))

        view.detectBTLayout.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_CONNECT), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Robolectric delivers no permission answer by itself. The test therefore grants the
        // permission on the application shadow and passes the same request code to
        // onRequestPermissionsResult, with 0 being PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        check(runUntil { configEvents().any { it.detectBT == true } })
        assertEquals(true, read(settings.detectBt))

        view.help.performClick()
        check(runUntil { activity.navController.currentDestination?.id == R.id.notificationHelp })
        activity.onBackPressedDispatcher.onBackPressed()
        view.selectedAppsCount.performClick()
        check(runUntil { activity.navController.currentDestination?.id == R.id.askConfirmedDestination })
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back press leaves askConfirmedDestination and the second leaves the
        // notification screen, so tapTo then opens a fresh fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        val again = activity.tapTo(R.id.row_five, R.id.rowFiveDestination) as NotificationFragment
        // The new fragment only knows the stored detectBt value, so its "on" label proves the
        // value was saved.
        assertTrue(runUntil { again.binding.detectBTValue.text == screen.getString(R.string.detect_bluetooth_on) })
        assertEquals(true, read(settings.detectBt))
    }
}
