/*
 * Launches the launcher activity under Robolectric and waits for the loading overlay to go. It
 * checks the welcome screen, taps next and checks that the dashboard replaced it.
 */
package com.mobile.oneui

import android.os.Looper
import android.view.View
import com.mobile.oneui.presentation.OneUIActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app as its manifest starts it: MobileApp, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun clearSettings() = freshSettings()

    @After
    fun endSettingsWrites() = finishSettingsWrites()

    /** Runs the main looper until [done] holds, while the app's background work finishes. */
    private fun runUntil(done: () -> Boolean) {
        // The wait is capped at 20 seconds; the pause between idles lets work on other threads
        // post back to the looper.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun firstOpenShowsWelcomeAndNextGoesToTheDashboard() {
        // setup runs create, start and resume on settings cleared by the @Before step.
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        assertTrue(activity.application is MobileApp)
        val loading = activity.findViewById<View>(R.id.loadingLayout)
        // The overlay hides once startup ends; the assertion below fails if 20 seconds pass first.
        runUntil { loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)
        assertEquals(R.id.welcomeDestination, activity.navController.currentDestination?.id)

        activity.findViewById<View>(R.id.nextButton).performClick()
        // The navigation after the tap can finish only after background work, hence the wait.
        runUntil { activity.navController.currentDestination?.id == R.id.homeDestination }

        assertEquals(R.id.homeDestination, activity.navController.currentDestination?.id)
        // Welcome left the back stack: back from the dashboard leaves the app.
        assertEquals(null, activity.navController.previousBackStackEntry)
    }
}
