/*
 * Checks that the in-app review prompt reaches Play's review library once a day, whichever screen
 * asks first, and that the day is stored under ASK_REVIEW_DATE_KEY. Requests are counted from
 * Robolectric's log under the PlayCore tag.
 */
package com.mobile.oneui.ads

import android.view.View
import app.prefs.PreferenceKeys
import app.util.DateFormatter
import com.mobile.oneui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The Play review prompt, asked by the Dashboard and the Display screen. */
@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    private val phone = Phone("{}")

    @After
    fun close() = phone.close()

    /** Review requests that reached the Play review library. */
    private fun requests() = ShadowLog.getLogsForTag("PlayCore").count { "requestInAppReview" in it.msg }

    @Test
    fun reviewIsAskedOnceADay() {
        phone.serviceOn()
        val activity = phone.open().get()

        // No ad and no upgrade offer on the day of the first open: the Dashboard asks for a review.
        activity.findViewById<View>(R.id.nextButton).performClick()
        phone.runUntil { requests() > 0 }
        assertEquals(1, requests())
        assertEquals(DateFormatter.today(), phone.read(PreferenceKeys.ASK_REVIEW_DATE_KEY))

        // The Display screen asks too, but not twice a day.
        activity.navController.navigate(R.id.rowTwoDestination)
        // The second screen logs that today's review is done instead of asking, so the request
        // count must still be one.
        phone.runUntil { phone.lines.contains("review_tag today done") }
        assertTrue(phone.lines.contains("review_tag today done"))
        assertEquals(1, requests())
    }
}
