/*
 * Opens the app with an ad unit configured and checks where the loaded interstitial is shown. It
 * is shown on the dashboard when the accessibility service is on and on a back press to home.
 * After a cancelled load, the next load must still complete.
 */
package com.mobile.oneui.ads

import com.mobile.oneui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the interstitial loaded at the start is shown: the Dashboard and the way back home. */
@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private val phone = Phone("""{"in_ad":"unit-1","in_ad_debug":"unit-1","in_ad_count":3}""")

    @After
    fun close() = phone.close()

    @Test
    fun dashboardShowsTheLoadedAdWhenTheServiceIsOn() {
        // Set before the open so the dashboard finds the service enabled.
        phone.serviceOn()
        val activity = phone.open().get()
        assertEquals("first open: loaded, not shown", emptyList<String>(), phone.shows())

        activity.findViewById<android.view.View>(R.id.nextButton).performClick()
        // Waits for the stored last-show time to be written, which marks the show.
        phone.runUntil { phone.prefs { getShowInAdTime(it) } > 0 }

        assertEquals(listOf("SERVICE"), phone.shows())
        assertEquals(1, phone.prefs { getShowInAdCount(it) })
        assertTrue(phone.prefs { getShowInAdTime(it) } > System.currentTimeMillis() - 60_000)
    }

    @Test
    fun arrivingHomeShowsOneUnlessComingFromWelcome() {
        val activity = phone.open().get()
        activity.findViewById<android.view.View>(R.id.nextButton).performClick()
        // A fixed 3 seconds, since there is no show to wait for.
        phone.runUntil(3_000) { false }
        assertEquals(R.id.homeDestination, activity.navController.currentDestination?.id)
        assertEquals("from Welcome", emptyList<String>(), phone.shows())

        // Going back from this screen to home is the show point named showFromBack.
        activity.navController.navigate(R.id.rowTwoDestination)
        phone.runUntil(1_000) { false }
        activity.onBackPressedDispatcher.onBackPressed()
        phone.runUntil { phone.shows().isNotEmpty() }

        assertEquals(listOf("showFromBack"), phone.shows())
    }

    @Test
    fun aLoadCancelledOnTheWayLeavesTheNextLoadFree() {
        val activity = phone.open().get()
        val ads = activity.adMobManager
        // Dropping the loaded ads makes the next load really start.
        ads.clearAds()
        // The main looper stands still, so the load waits for its answer while its caller goes away.
        val cancelled = CoroutineScope(Dispatchers.Default).launch { ads.loadInterstitial(activity) }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds for the load to mark itself in progress; check fails the test
        // otherwise.
        while (!ads.loadingFlag.get() && System.currentTimeMillis() < end) Thread.sleep(10)
        check(ads.loadingFlag.get())
        cancelled.cancel()
        phone.runUntil { cancelled.isCompleted }
        assertFalse(ads.loadingFlag.get())

        // The second load must then complete and leave an ad that checkCanShow accepts.
        val next = CoroutineScope(Dispatchers.Default).launch { ads.loadInterstitial(activity) }
        phone.runUntil { next.isCompleted }
        assertTrue(runBlocking { ads.checkCanShow(activity) })
    }
}
