/*
 * Base class for screen tests that run the real launcher activity under Robolectric. Before each
 * test it wipes the settings and starts a background collector on the app's EventBus, waiting
 * until that collector is subscribed. After each test it cancels the collector and wipes the
 * settings again. The helpers drive the app through the main looper: runUntil steps it until a
 * condition holds, openApp passes Welcome to reach the dashboard, and tapTo, dialog, pick and tap
 * act on whatever shows. installApp adds fake packages to the shadowed package manager, and the
 * RecyclerView helpers read only the rows currently laid out.
 */
package com.mobile.oneui.screens

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import app.datastore.DataStoreFlow
import app.module.ProvideAppDatabaseFactory
import app.notify.model.ServiceEvent
import app.prefs.PrefsStore
import app.settings.AppSettings
import com.mobile.oneui.R
import com.mobile.oneui.finishSettingsWrites
import com.mobile.oneui.freshSettings
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.OneUIActivity
import dao.AppDao
import eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Collections

/**
 * The app as a user runs it: the launcher activity from a fresh install, the main looper run until
 * a screen shows what a test waits for, and the events the screens put on the app's event flow.
 */
abstract class AppRun {
    /** Every event sent on the app's event flow since the test began. */
    private val events: MutableList<ServiceEvent> = Collections.synchronizedList(mutableListOf())
    /**
     * The collector's job, kept so clearSettings can cancel it.
     */
    private var listening: Job? = null

    @Before
    fun freshInstall() {
        clearSettings()
        // Collecting on Dispatchers.Default keeps the bus reader off the main looper, which the
        // tests advance by hand.
        listening = CoroutineScope(Dispatchers.Default).launch { EventBus.getInstance().collect { events += it } }
        // Blocks until the collector is subscribed; otherwise an event sent right after setup
        // could go out before anyone listens and never reach events.
        runBlocking { EventBus.getInstance().subscriptionCount.first { it > 0 } }
    }

    /** The settings file outlives a test in this process: leave it as a fresh install finds it. */
    @After
    fun clearSettings() {
        // On the first call, from freshInstall, listening is still null, so nothing is cancelled.
        listening?.cancel()
        freshSettings()
        finishSettingsWrites()
    }

    /** The app's settings, over the one settings store. */
    val settings: AppSettings get() = AppSettings(PrefsStore.dataStoreOf(RuntimeEnvironment.getApplication()))

    /** The app's block list (the `exceptions` table), through the test's own connection to its database. */
    val blockList: AppDao by lazy { ProvideAppDatabaseFactory.provide(RuntimeEnvironment.getApplication()).dao }

    /** Reads [setting] now. */
    fun <T> read(setting: DataStoreFlow<T>): T = offMainLooper { setting.get() }

    /** Runs the main looper until [done] holds (at most [millis]), while the app's background work finishes. */
    fun runUntil(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        // Each round advances the main looper's clock by 10 ms and runs what falls due, then
        // sleeps 10 ms of real time so background threads can progress. The deadline is
        // wall-clock, so the default allows about 10 seconds.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        // Checked once more so a condition met on the last step still counts.
        return done()
    }

    /** Taps the app's icon and, past the first open's Welcome, waits for the dashboard. */
    fun openApp(): OneUIActivity {
        val activity = Robolectric.buildActivity(OneUIActivity::class.java).setup().get()
        // The result is ignored here; if the button never shows, the click below fails on a null
        // view.
        runUntil { activity.findViewById<View>(R.id.nextButton)?.isShown == true }
        activity.findViewById<View>(R.id.nextButton).performClick()
        check(runUntil { activity.shows(R.id.homeDestination) })
        return activity
    }

    /** Taps the view [id] of the screen shown and waits until [destination] shows. */
    fun OneUIActivity.tapTo(id: Int, destination: Int): Fragment {
        findViewById<View>(id).performClick()
        check(runUntil { shows(destination) })
        // The !! holds because shows has just confirmed a resumed screen.
        return screen()!!
    }

    /** Whether [destination] is the current one and its screen is up. */
    fun OneUIActivity.shows(destination: Int): Boolean {
        val current = navController.currentDestination as? FragmentNavigator.Destination ?: return false
        // Matching the destination id is not enough. The primary fragment must also be of the
        // destination's class and resumed, so a test does not act on a screen that is still being
        // replaced.
        return current.id == destination && screen()?.javaClass?.name == current.className && screen()!!.isResumed
    }

    /** The screen the nav host shows. */
    fun OneUIActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)?.childFragmentManager?.primaryNavigationFragment

    /** Waits for the dialog shown under [tag] in [manager]. */
    fun dialog(manager: FragmentManager, tag: String): AlertDialog {
        check(runUntil { (manager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true })
        // Fails with a ClassCastException if the dialog fragment's dialog is not an AlertDialog.
        return (manager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    /** Waits for the dialog shown under [tag] by the screen [host]. */
    fun dialog(host: Fragment, tag: String) = dialog(host.childFragmentManager, tag)

    /** Picks row [index] of a list dialog. */
    fun AlertDialog.pick(index: Int) {
        // Builds the row's view from the adapter and hands it to performItemClick, which fires the
        // list's item click listener as a tap would; idle then runs what the listener posted.
        listView.performItemClick(listView.adapter.getView(index, null, listView), index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the dialog's button [which] ([Dialog.BUTTON_POSITIVE] or [Dialog.BUTTON_NEGATIVE]). */
    fun AlertDialog.tap(which: Int) {
        getButton(which).performClick()
        // Idling runs the main looper's due tasks, so the click's effects are in place when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Installs a launchable app [pkg] named [label]; the returned drawable is its icon. */
    fun installApp(pkg: String, label: String, launchable: Boolean = true): Drawable {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            // nonLocalizedLabel is the label the package manager reports for the app.
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        if (launchable) {
            val main = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(main)
            // A MAIN action with a LAUNCHER category makes the app turn up in launcher queries;
            // with launchable false it stays out of them.
            pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // Each call returns a new drawable object, which tests compare by identity with
        // assertSame.
        return ColorDrawable(label.hashCode()).also { pm.setApplicationIcon(pkg, it) }
    }

    /** The rows a list shows, by the text of their [titleId] view. */
    fun RecyclerView.titles(titleId: Int): List<String> =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(titleId).text.toString() }

    /** The row of a list whose [titleId] view says [title]. */
    fun RecyclerView.row(titleId: Int, title: String): View =
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(titleId).text == title }

    /** The [ServiceEvent.ChangeConfigEvent]s sent so far. */
    fun configEvents() = synchronized(events) { events.filterIsInstance<ServiceEvent.ChangeConfigEvent>() }
}
