/*
 * Drives the dashboard. It covers the master switch on rowEight with and without the accessibility
 * service enabled, the rows leading to other screens, the share and contact rows, and how the
 * scroll view responds to a fast flick. Settings are read through AppRun.read, and the events sent
 * on the bus through configEvents.
 */
package com.mobile.oneui.screens

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home: the master switch, the rows to the other screens, share and contact. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest : AppRun() {
    /**
     * Reads the stored setting afresh on every access.
     */
    private val appEnable get() = read(settings.appEnable)

    @Test
    fun switchOnWithTheServiceOffAsksForIt() {
        val activity = openApp()
        val home = activity.screen() as DashboardFragment
        val ask = activity.getString(R.string.dialog_title_permission)

        home.binding.rowEight.performClick()
        // The permission dialog is tagged with its own title string.
        dialog(home, ask).tap(DialogInterface.BUTTON_NEGATIVE)
        // Declining turns the switch and the setting back off.
        assertTrue(runUntil { !appEnable && !home.binding.rowEight.isChecked })
        // One config event with appEnable true went out anyway, and declining sent none.
        assertEquals(listOf(true), configEvents().map { it.appEnable })

        home.binding.rowEight.performClick()
        dialog(home, ask).tap(DialogInterface.BUTTON_POSITIVE)
        assertTrue(appEnable)
        // Accepting stores appEnable and opens the system accessibility settings.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun switchWithTheServiceOnSavesAndSends() {
        // Listing the app's service among the enabled accessibility services makes the switch work
        // directly, without the permission dialog.
        Settings.Secure.putString(
            RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "com.mobile.oneui/com.mobile.oneui.presentation.worker.service.DIService"
        )
        val activity = openApp()
        val home = activity.screen() as DashboardFragment

        home.binding.rowEight.performClick()
        assertTrue(runUntil { home.binding.rowEight.isChecked })
        home.binding.rowEight.performClick()
        assertTrue(runUntil { !home.binding.rowEight.isChecked })

        assertFalse(appEnable)
        assertEquals(listOf(true, false), configEvents().map { it.appEnable })
        // Each flip sent one config event, and no dialog fragment was ever added.
        assertTrue(home.childFragmentManager.fragments.isEmpty())
    }

    @Test
    fun rowsOpenTheirScreensShareAndContactStartTheirIntents() {
        val activity = openApp()
        val rows = mapOf(
            R.id.controls_layout to R.id.rowTwoDestination, R.id.row_three to R.id.rowThreeDestination,
            R.id.row_five to R.id.rowFiveDestination, R.id.row_seven to R.id.rowSevenDestination,
            R.id.row_nine to R.id.rowNineDestination
        )
        // Each row must open its screen, and back must return home before the next row is tried.
        for ((row, destination) in rows) {
            activity.tapTo(row, destination)
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(runUntil { activity.shows(R.id.homeDestination) })
        }

        val home = activity.screen() as DashboardFragment
        home.binding.rowSix.performClick()
        // Share starts a chooser wrapping an ACTION_SEND intent.
        val share = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        home.binding.rowOne.performClick()
        val contact = shadowOf(activity.application).nextStartedActivity
        // Contact also starts a chooser, this one wrapping an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, contact.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    @Test
    fun aQuickFlickScrollsTheRowsWithoutBouncingThem() {
        val rows = (openApp().screen() as DashboardFragment).binding.scrollView
        val down = SystemClock.uptimeMillis()
        for ((step, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            // Three events 10 ms apart at y 600, 400 and 200: a 400 px upward drag in 20 ms.
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 10L * step, action, 100f, 600f - 200f * step, 0))
        }
        // Frame by frame, the rows stay where the scroll left them.
        var moved = 0f
        repeat(30) {
            // Runs one queued main-looper task at a time and samples translationY after each, so a
            // bounce that shows only between frames is still caught.
            shadowOf(Looper.getMainLooper()).runOneTask()
            moved = maxOf(moved, Math.abs(rows.translationY))
        }
        assertEquals(0f, moved)
    }
}
