/*
 * Drives the help-and-support screen. serveGuideLink writes a JSON file holding di_guide_link and
 * points the system property named by FirebaseRemoteConfig.FILE_PROPERTY at it, and the @After
 * method clears that property so one test's link does not reach the next. The first test checks
 * that the battery, guide and contact rows each start their intents. The second serves an empty
 * link and checks for the error toast with no intent started.
 */
package com.mobile.oneui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.support.SupportFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Help and support: battery optimisation, the guide link from remote config, contact. */
@RunWith(RobolectricTestRunner::class)
class SupportTest : AppRun() {

    /** Remote config's server answers [guideLink] on the app's start. */
    private fun serveGuideLink(guideLink: String) {
        // Each call writes a new temp file, and deleteOnExit removes it when the JVM ends.
        val file = File.createTempFile("remote_config", ".json").apply { deleteOnExit() }
        file.writeText("""{"di_guide_link": "$guideLink"}""")
        // Both tests call serveGuideLink before openSupport, since the link is read when the app
        // starts.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
    }

    @After
    fun noServer() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    private fun openSupport() = openApp().let { it to it.tapTo(R.id.row_seven, R.id.rowSevenDestination) as SupportFragment }

    @Test
    fun batteryGuideAndContactRowsStartTheirIntents() {
        serveGuideLink("https://example.com/guide")
        val app = RuntimeEnvironment.getApplication()
        // Not being exempt from battery optimisation is the state the status text is checked
        // against.
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, false)
        val (activity, screen) = openSupport()
        val view = screen.binding
        assertEquals(screen.getString(R.string.battery_optimization_disabled), view.text.text)

        view.row.performClick()
        val battery = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        // The package: URI names this app, as ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS expects.
        assertEquals(Uri.parse("package:${app.packageName}"), battery.data)

        view.row2.performClick()
        assertTrue(runUntil { view.activateLoading.isShown && !view.activateNext.isShown })
        // The test first sees loading replace the next arrow, then waits for loading to end before
        // reading the guide intent.
        assertTrue(runUntil { !view.activateLoading.isShown })
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, guide.action)
        assertEquals(Uri.parse("https://example.com/guide"), guide.data)

        view.row3.performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun guideWithoutALinkShowsTheError() {
        serveGuideLink("")
        val (activity, screen) = openSupport()

        screen.binding.row2.performClick()

        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.support_error) })
        assertTrue(screen.binding.activateNext.isShown)
        // nextStartedActivity is null because no intent was started after the failed fetch.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
