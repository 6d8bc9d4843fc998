/*
 * Loads the ad on a first open, then sets the stored show date, count or time before a second
 * open. Each cap must first refuse the show and then allow it.
 */
package com.mobile.oneui.ads

import app.util.DateFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The caps InterstitialAdManager puts on the ad the first open loaded. They hold in a release build
 * (the build's default: a debug build lifts the daily maximum and shortens the interval to 10 s).
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialCapsTest {
    /**
     * in_ad_count 3 is the daily maximum, and in_ad_time 30 is the interval in minutes that the
     * checks below use.
     */
    private val phone = Phone("""{"in_ad":"unit-1","in_ad_debug":"unit-1","in_ad_count":3,"in_ad_time":30}""")

    @After
    fun close() = phone.close()

    @Test
    fun dailyMaximumReachedShowsNone() {
        phone.open().pause().stop().destroy()
        // Today's date with count 3 means the maximum is reached, so the next open shows nothing.
        phone.prefs { setShowInAdDate(it, DateFormatter.today()); setShowInAdCount(it, 3) }

        val later = phone.open()
        assertEquals(emptyList<String>(), phone.shows())
        assertTrue(phone.lines.contains("ad_tag NOT_SHOW_MAX"))

        // Below the maximum of 3 the same ad shows, and the count reaches it.
        phone.prefs { setShowInAdCount(it, 2) }
        // The 61-minute absence runs the sequence again, and count 2 lets it show once more.
        phone.returnAfter(later, 61 * 60_000L)
        phone.runUntil { phone.shows().isNotEmpty() }
        assertEquals(listOf("RESUME"), phone.shows())
        assertEquals(3, phone.prefs { getShowInAdCount(it) })
    }

    @Test
    fun intervalNotPassedShowsNone() {
        phone.open().pause().stop().destroy()
        // A last show 20 minutes ago falls inside the 30-minute interval.
        phone.prefs { setShowInAdTime(it, System.currentTimeMillis() - 20 * 60_000L) }

        val later = phone.open()
        assertEquals(emptyList<String>(), phone.shows())
        assertTrue(phone.lines.contains("ad_tag NOT_SHOW_INVALID_TIME"))

        // Past the 30 minutes remote config sets, the same ad shows.
        phone.prefs { setShowInAdTime(it, System.currentTimeMillis() - 31 * 60_000L) }
        phone.returnAfter(later, 61 * 60_000L)
        phone.runUntil { phone.shows().isNotEmpty() }
        assertEquals(listOf("RESUME"), phone.shows())
    }
}
