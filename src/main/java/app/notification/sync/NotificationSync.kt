/*
 * Decides which posted notifications the bubble mirrors and rebuilds the service's lists from what
 * the listener currently shows. syncNotifications first prunes notificationList and sessionList by
 * key. It then replays each qualifying post through handleNotification, using shouldSync as the
 * filter.
 */
package app.notification.sync

import android.app.Notification
import android.service.notification.StatusBarNotification
import app.notify.model.ServiceEvent
import app.util.SafeRun
import com.mobile.oneui.BuildConfig
import com.mobile.oneui.presentation.worker.service.DIService
import com.mobile.oneui.presentation.worker.service.DINotificationService

object NotificationSync {
    /**
     * Whether a notification belongs in the bubble: not this app's own, and not a group summary,
     * which only repeats the notifications of its group.
     */
    @JvmStatic
    fun shouldSync(sbn: StatusBarNotification): Boolean =
        sbn.packageName != BuildConfig.APPLICATION_ID &&
            sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY == 0

    /**
     * Brings the bubble's lists in line with the notifications posted now: items whose
     * notification is gone are dropped, the posted ones are handled again, oldest first so the
     * newest ends on top. As with new posts, nothing is taken while the app or the notification
     * display is off, and blocked apps stay out.
     */
    suspend fun syncNotifications(service: DIService) {
        val listener = DINotificationService.getInstance() ?: return
        if (!service.isAppEnabled || !service.isNotificationEnabled) return
        // When the read yields the empty default, no key is kept and both lists below are emptied.
        val posted = SafeRun.getOrDefault({ listener.activeNotifications?.toList() }, emptyList())
        val keys = posted.map { it.key }.toSet()
        service.notificationList.removeAll { it.keyModel !in keys }
        service.sessionList.removeAll { it.keyModel !in keys }
        // Example: posts at times 500 and 200 are handled as 200, then 500.
        for (sbn in posted.filter { shouldSync(it) }.sortedBy { it.postTime }) {
            // A null lookup means the package is not blocked; the repository is queried once per
            // post.
            if (service.exceptionRepository.findBlockedPackage(sbn.packageName) == null) {
                service.handleNotification(ServiceEvent.NotificationEvent(sbn, true))
            }
        }
    }
}
