/*
 * Listens for posted and removed status bar notifications and forwards qualifying ones to the
 * event bus as NotificationEvent, flagged true for posted and false for removed. Each callback
 * launches a coroutine that reads the app-enable and notification settings and stops if either is
 * off. Posted notifications are also dropped when their post time matches the previous one or when
 * their package is blocked. The companion holds the running instance, and onDestroy cancels the
 * job that owns all launched checks.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.ComponentName
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import eventbus.EventBus
import app.notification.sync.NotificationSync
import app.notify.model.ServiceEvent
import app.settings.AppSettings
import app.util.AppLogger
import app.exception.ExceptionRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DINotificationService : HiltDINotificationService() {

    /**
     * The running instance of the service, set in onCreate and cleared in onDestroy.
     */
    companion object {
        /**
         * getInstance returns null whenever no service is running, so callers must handle that
         * case.
         */
        private var instance: DINotificationService? = null

        fun getInstance(): DINotificationService? {
            return instance
        }
    }

    @Inject
    lateinit var exceptionRepository: ExceptionRepository

    @Inject
    lateinit var dataStoreManager: AppSettings

    private val className: String = DINotificationService::class.java.name
    /**
     * SupervisorJob keeps a failure in one notification's coroutine from cancelling the others in
     * the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Compared by exact equality only: if two notifications both have post time 1000, the second
     * is logged as "same notification" and dropped.
     */
    var lastPostTime: Long = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
        job.cancel()
    }

    /**
     * Called by the system when the notification listener is disconnected.
     * Requests a rebind so the service gets connected again.
     */
    override fun onListenerDisconnected() {
        requestRebind(ComponentName(this, DINotificationService::class.java))
    }

    /**
     * Called when a new notification is posted by an app.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Each notification gets its own coroutine on the main dispatcher, so reads and writes of
        // lastPostTime all happen on the main thread.
        scope.launch {
            val enable = dataStoreManager.getAppEnable().get()
            if (enable.not()) {
                AppLogger.log("not enable to show notification")
                return@launch
            }
            val enableNotification = dataStoreManager.getNotification().get()
            if (enableNotification.not()) {
                AppLogger.log("not enable to show notification")
                return@launch
            }
            //To prevent showing same notification twice
            if (sbn.postTime == lastPostTime) {
                AppLogger.log("same notification")
                lastPostTime = sbn.postTime
                return@launch
            }
            // Recorded before the block check, so a notification from a blocked package still
            // becomes the last seen post time.
            lastPostTime = sbn.postTime
            // A non-null result means the package is blocked; null lets the notification continue.
            val blockedPackage = exceptionRepository.findBlockedPackage(sbn.packageName)
            if (blockedPackage != null) {
                AppLogger.log("block package: ${sbn.packageName}")
                return@launch
            }
            if (NotificationSync.shouldSync(sbn)) {
                EventBus.getInstance().emit(ServiceEvent.NotificationEvent(sbn, true))
            }
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        // Removals skip the duplicate and block checks; only the two settings and shouldSync gate
        // them.
        scope.launch {
            val enable = dataStoreManager.getAppEnable().get()
            if (enable.not()) {
                AppLogger.log("not enable to show notification")
                return@launch
            }
            val enableNotification = dataStoreManager.getNotification().get()
            if (enableNotification.not()) {
                AppLogger.log("not enable to show notification")
                return@launch
            }
            // A null notification passes the settings checks but emits nothing.
            if (sbn != null && NotificationSync.shouldSync(sbn)) {
                EventBus.getInstance().emit(ServiceEvent.NotificationEvent(sbn, false))
            }
        }
    }
}
