/*
 * Works in place on the service's shared notificationList, copying the read items out first so
 * their keys outlive the removal.
 */
package app.notification.sync

import app.util.SafeRun
import com.mobile.oneui.presentation.worker.service.DIService
import com.mobile.oneui.presentation.worker.service.DINotificationService

object NotificationCleaner {
    /**
     * Drops the messages already read in the bubble. With "delete notification" on, their
     * notifications are also cancelled in the system shade.
     */
    @JvmStatic
    fun cleanNotifications(service: DIService) {
        val read = service.notificationList.filter { it.isRead }
        service.notificationList.removeAll { it.isRead }
        if (service.removeNotifications) {
            // Without a live listener the read items are already dropped from the list yet stay in
            // the shade.
            val listener = DINotificationService.getInstance() ?: return
            read.forEach { SafeRun.runSafely { listener.cancelNotification(it.keyModel) } }
        }
    }
}
