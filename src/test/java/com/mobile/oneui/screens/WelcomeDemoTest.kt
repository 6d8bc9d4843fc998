/*
 * Checks the welcome flow and the bubble demo. The first test builds OneUIActivity twice. The
 * first start shows the welcome with its warning and a link to notification listener settings. The
 * second start lands on home with nothing behind it. The second test opens the notification
 * screen, taps help, and checks that the demo fragment lists four pages with four indicator dots.
 */
package com.mobile.oneui.screens

import android.provider.Settings
import android.view.View
import app.ui.binding.DemoFragmentBinding
import com.mobile.oneui.R
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.demo.DemoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Welcome on the first open and after, and the bubble demo pager. */
@RunWith(RobolectricTestRunner::class)
class WelcomeDemoTest : AppRun() {

    @Test
    fun firstOpenWarnsAndLinksToNotificationAccessLaterOpensGoHome() {
        // The activity is built directly with Robolectric, unlike the openApp used elsewhere.
        val first = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        // The view may not exist until the welcome is inflated, so the safe call is compared with
        // true.
        assertTrue(runUntil { first.findViewById<View>(R.id.nextButton)?.isShown == true })
        assertTrue(first.findViewById<View>(R.id.welcomeWarningContainer).isShown)

        first.findViewById<View>(R.id.settingsLink).performClick()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(first.application).nextStartedActivity.action)

        val later = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        assertTrue(runUntil { later.shows(R.id.homeDestination) })
        // A null previous entry means home is the root of the back stack.
        assertEquals(null, later.navController.previousBackStackEntry)
    }

    @Test
    fun demoPagesFourBubblesWithTheirDots() {
        val activity = openApp()
        activity.tapTo(R.id.row_five, R.id.rowFiveDestination)
        activity.findViewById<View>(R.id.help).performClick()
        check(runUntil { activity.shows(R.id.notificationHelp) })
        val view = (activity.screen() as DemoFragment).binding as DemoFragmentBinding

        // Four pages and four indicator children mean one dot per page.
        assertTrue(runUntil { view.recyclerView.adapter!!.itemCount == 4 && view.indicator.childCount == 4 })
        assertTrue(view.recyclerView.getChildAt(0).findViewById<View>(R.id.content_layout) != null)
    }
}
