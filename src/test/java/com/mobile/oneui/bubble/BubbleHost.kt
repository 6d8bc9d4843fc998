/*
 * Runs the notification listener and the accessibility service under Robolectric and lets tests
 * post and remove notifications, emit settings events, touch overlay views and move the main
 * looper's clock. Construction resets settings, connects the listener, then connects the
 * accessibility service with appEnable and notification on plus the caller's settings. connect and
 * disconnect rebuild only the accessibility service, and readiness is read from the EventBus
 * subscription count. destroy disconnects the service, then the listener, then finishes settings
 * writes.
 */
package com.mobile.oneui.bubble

import android.app.Notification
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.os.UserHandle
import android.service.notification.StatusBarNotification
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerImpl
import app.notify.model.ServiceEvent
import app.settings.AppSettings
import com.mobile.oneui.finishSettingsWrites
import com.mobile.oneui.freshSettings
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.worker.service.DIService
import com.mobile.oneui.presentation.worker.service.DINotificationService
import eventbus.EventBus
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers

/**
 * The two services as the system runs them: created (so injected by the app's DI), the listener
 * bound and connected, the accessibility service bound and connected with the app and its
 * notifications switched on, plus [settings].
 */
class BubbleHost(settings: suspend AppSettings.() -> Unit = {}) {
    val app = RuntimeEnvironment.getApplication()
    private val listenerController = Robolectric.buildService(DINotificationService::class.java).create().bind()
    val listener: DINotificationService = listenerController.get()
    private lateinit var serviceController: ServiceController<DIService>
    val service: DIService get() = serviceController.get()
    // Post time of the next notification; it rises by one per notification, so only a clone shares
    // a post time with an earlier post.
    private var postTime = 1_000L

    init {
        freshSettings()
        listener.onListenerConnected()
        connect {
            appEnable.set(true)
            notification.set(true)
            settings()
        }
    }

    /** The system binds the accessibility service and connects it; it is ready once it collects the events. */
    fun connect(settings: suspend AppSettings.() -> Unit = {}) {
        // Each connect builds a new service, so service then returns the new one and older
        // references go stale.
        serviceController = Robolectric.buildService(DIService::class.java).create().bind()
        offMainLooper { service.dataStoreManager.settings() }
        // onServiceConnected is protected on AccessibilityService, so it is called by reflection,
        // after the settings are written.
        ReflectionHelpers.callInstanceMethod<Unit>(service, "onServiceConnected")
        runUntil { EventBus.getInstance().subscriptionCount.value > 0 }
    }

    fun disconnect() {
        serviceController.unbind().destroy()
        // Waiting for zero keeps the next connect's wait for a positive count from being met by
        // the old service's subscription.
        runUntil { EventBus.getInstance().subscriptionCount.value == 0 }
    }

    fun destroy() {
        disconnect()
        listenerController.unbind().destroy()
        finishSettingsWrites()
    }

    /** A message notification of [pkg] (or what [build] makes of it) as the system posts it. */
    fun notification(id: Int, title: String, text: String, pkg: String = "com.example.chat", build: Notification.Builder.() -> Unit = {}): StatusBarNotification {
        val notification = Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title).setContentText(text).setCategory(Notification.CATEGORY_MESSAGE).apply(build).build()
        // A StatusBarNotification's key is built from user, package, id, tag and uid, so a repost
        // with the same id and package is the same notification.
        return StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, notification, UserHandle.of(0), null, postTime++)
    }

    /** [notification] as the system hands it to the listener: posted, and among its active ones. */
    fun post(id: Int, title: String, text: String, pkg: String = "com.example.chat", build: Notification.Builder.() -> Unit = {}): StatusBarNotification {
        val sbn = notification(id, title, text, pkg, build)
        // Added to the shadow's active list first, so the listener already finds it there while
        // handling the post.
        shadowOf(listener).addActiveNotification(sbn)
        listener.onNotificationPosted(sbn)
        return sbn
    }

    /** Waits until the listener has dealt with every notification handed to it. */
    fun settle() = runUntil { ReflectionHelpers.getField<Job>(listener, "job").children.none() }

    /** The app takes its notification back. */
    fun remove(sbn: StatusBarNotification) {
        listener.cancelNotification(sbn.key)
        listener.onNotificationRemoved(sbn)
    }

    /** A settings screen's change, as the screens send it. */
    fun emit(event: ServiceEvent) = runBlocking { EventBus.getInstance().emit(event) }

    /** The overlay windows on screen. */
    val windows: List<View>
        get() = (shadowOf(service.getSystemService(WindowManager::class.java) as WindowManagerImpl) as ShadowWindowManagerImpl).views

    fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, 1f, 1f)
        touch(view, MotionEvent.ACTION_UP, 1f, 1f)
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [millis] of the main thread's time pass. */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Runs the main looper until [done] holds (at most 10 s, else it fails), while the settings and
     * the models are made off it (the main thread's clock moves on as the real one does), then until
     * the models made so far are on screen.
     */
    fun runUntil(done: () -> Boolean) {
        // Each pass sleeps 5 ms of real time, then moves the main looper 5 ms, so its clock keeps
        // pace with real time while off-thread work finishes; check throws IllegalStateException
        // if done is still false after 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            pass(5)
        }
        check(done())
        // An empty block on the service's dispatcher returns only once that dispatcher reaches it;
        // idle then runs what was posted to the main looper by then.
        runBlocking(service.dispatcher) {}
        idle()
    }
}
