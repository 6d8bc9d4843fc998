/*
 * Sets up a fake installed phone for the ad tests: fresh settings, an optional served
 * remote-config file, an online network and a Timber tree that collects log lines. Tests drive it
 * through open, returnAfter and runUntil, and read state off the main looper through read and
 * prefs. They must call close so that writes settle and the tree is removed.
 */
package com.mobile.oneui.ads

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.content.Context
import app.prefs.PreferenceKey
import app.prefs.PreferenceKeys
import app.prefs.PrefsStore
import com.mobile.oneui.R
import com.mobile.oneui.finishSettingsWrites
import com.mobile.oneui.freshSettings
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.OneUIActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber

/**
 * A fresh install on an online phone whose remote config serves [config] (null: none, as offline).
 * It keeps the app's own log lines and the analytics events the app sends.
 */
class Phone(config: String?) : Timber.Tree() {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Deleted at construction so a file from an earlier test is not served.
     */
    val configFile: File = File(app.cacheDir, "remote_config_served.json").apply { delete() }
    /**
     * Copy-on-write because app threads log while the test thread reads.
     */
    val lines: MutableList<String> = CopyOnWriteArrayList()

    init {
        freshSettings()
        config?.let(configFile::writeText)
        System.setProperty("firebase.remoteconfig.file", configFile.path)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The shadow active network reports the internet capability, so the app treats the phone
        // as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        Timber.plant(this)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        lines += message
    }

    /** Ends the test: the app's settings writes in flight finish, the log tree goes. */
    fun close() {
        // Called from @After, so writes from one test settle before the next test clears the
        // settings.
        finishSettingsWrites()
        Timber.uproot(this)
    }

    /** The analytics events the app sent, by name. */
    fun events(): List<String> = ShadowLog.getLogsForTag("FA").mapNotNull { Regex("name=(\\w+)").find(it.msg)?.groupValues?.get(1) }

    /** The interstitials shown, by the show point the app names to analytics. */
    fun shows(): List<String> = events().filter { it in setOf("CREATE", "RESUME", "SERVICE", "showFromBack") }

    /**
     * These three run on a pool thread while the main looper turns, since settings writes the app
     * began on that looper must finish first.
     */
    fun <T> read(key: PreferenceKey<T>): T = offMainLooper { PrefsStore.readValue(app, key) }

    fun <T> prefs(block: suspend PreferenceKeys.(Context) -> T): T = offMainLooper { PreferenceKeys.block(app) }

    fun write(key: PreferenceKey<*>, value: Any) = offMainLooper { PrefsStore.writeValue(app, key, value) }

    /** The user turned the bubble's accessibility service on. */
    fun serviceOn() = Settings.Secure.putString(
        app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        "${app.packageName}/com.mobile.oneui.presentation.worker.service.DIService"
    )

    /** Runs the main looper until [done] holds, while the app's background work finishes. */
    fun runUntil(millis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets other threads post work for the next idle.
            Thread.sleep(20)
        }
    }

    /** A tap on the app's icon; returns once the ad sequence took its loading overlay away. */
    fun open(): ActivityController<OneUIActivity> = Robolectric.buildActivity(OneUIActivity::class.java).setup().also {
        runUntil { overlayOff(it.get()) }
    }

    fun overlayOff(activity: OneUIActivity) = activity.findViewById<View>(R.id.loadingLayout).visibility == View.GONE

    /** The app's icon tapped again after it was left for [awayMillis]: a new intent to the running activity. */
    fun returnAfter(controller: ActivityController<OneUIActivity>, awayMillis: Long) {
        controller.pause().stop()
        // The private field lastPauseTime is set by reflection, so the activity sees a pause
        // awayMillis ago without the test waiting.
        OneUIActivity::class.java.getDeclaredField("lastPauseTime").apply { isAccessible = true }
            .setLong(controller.get(), System.currentTimeMillis() - awayMillis)
        // Sends a new launch intent to the same instance, then takes the restart path back to
        // resumed.
        controller.newIntent(Intent(app, OneUIActivity::class.java)).restart().start().resume()
    }
}
