/*
 * Follows one app run in which remote config is first silent and then answers. The first open must
 * wait out the seven-second limit, store the first-open markers and request consent. The next open
 * shows a CREATE ad, a quick return shows nothing, and a return 61 minutes later shows a RESUME
 * ad.
 */
package com.mobile.oneui.ads

import android.view.View
import app.prefs.PreferenceKeys
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mobile.oneui.R
import com.mobile.oneui.presentation.OneUIActivity
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ad sequence OneUIActivity runs at its start and on a return after four intervals. */
@RunWith(RobolectricTestRunner::class)
class AdSequenceTest {
    private val phone = Phone(null)

    @After
    fun close() = phone.close()

    @Test
    fun firstOpenWaitsForConfigAtMostSevenSecondsLaterOpensAndReturnsShowTheAd() {
        // Remote config does not answer: the served file is a pipe nobody writes to yet.
        ProcessBuilder("mkfifo", phone.configFile.path).start().waitFor()
        val started = System.currentTimeMillis()
        val first = Robolectric.buildActivity(OneUIActivity::class.java).setup()
        val content = first.get().findViewById<View>(R.id.contentLayout)
        // The content hides first while the overlay is still on, so the ad sequence is running.
        phone.runUntil { content.visibility == View.GONE }
        assertFalse("the loading overlay is on", phone.overlayOff(first.get()))
        phone.runUntil { phone.overlayOff(first.get()) }
        // This is the time from build to overlay off; 7000 ms or more shows the sequence waited
        // out its limit.
        val waited = System.currentTimeMillis() - started

        assertTrue("overlay off after the 7 s wait: $waited ms", phone.overlayOff(first.get()) && waited >= 7_000)
        assertFalse(phone.read(PreferenceKeys.FIRST_OPEN_1))
        assertTrue(phone.prefs { getFirstEvent(it) })
        // The upgrade date was stored during this first open, which keeps the upgrade ask away
        // that day.
        assertTrue(phone.read(PreferenceKeys.ASK_UPGRADE_DATE_KEY) in started..System.currentTimeMillis())
        assertTrue("consent asked", phone.lines.any { it.startsWith("ad_tag requestConsentInfoUpdate") })
        // Config answers late; the next open uses it.
        val config = """{"in_ad":"unit-1","in_ad_debug":"unit-1","in_ad_count":3}"""
        // The writer thread opens the pipe and unblocks the waiting fetch. The pipe is then
        // replaced by a plain file with the same config for fetchAndActivate.
        val answer = thread(isDaemon = true) { phone.configFile.writeText(config) }
        phone.runUntil { !answer.isAlive }
        phone.configFile.delete()
        phone.configFile.writeText(config)
        val settled = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        phone.runUntil { settled.isComplete }
        first.pause().stop().destroy()

        val later = phone.open()
        phone.runUntil { phone.events().contains("CREATE") }
        assertEquals(listOf("CREATE"), phone.shows())
        assertEquals(1, phone.prefs { getShowInAdCount(it) })
        assertTrue(phone.overlayOff(later.get()))

        // Back within four intervals: no sequence. Back after more than four: the sequence again.
        val consents = phone.lines.count { it.startsWith("ad_tag requestConsentInfoUpdate") }
        phone.returnAfter(later, 0)
        // done is always false, so this just runs the looper for 2 seconds.
        phone.runUntil(2_000) { false }
        assertEquals(consents, phone.lines.count { it.startsWith("ad_tag requestConsentInfoUpdate") })
        // With the last ad and the pause both set 61 minutes back, the return counts as long
        // enough to run the sequence again.
        phone.prefs { setShowInAdTime(it, System.currentTimeMillis() - 61 * 60_000L) }
        phone.returnAfter(later, 61 * 60_000L)
        phone.runUntil { phone.events().contains("RESUME") && phone.overlayOff(later.get()) }
        assertEquals(listOf("CREATE", "RESUME"), phone.shows())
        assertEquals(2, phone.prefs { getShowInAdCount(it) })
    }
}
