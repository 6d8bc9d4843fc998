package com.mobile.oneui.presentation.worker.service

/**
 * Implements the notification dismissal action.
 * - Removes the notification model from the list.
 * - Cancels the notification.
 */
class NotificationDismisser (
    private val service: DIService,
    private val position: Int,
) : () -> Unit {
    fun dismissNotification() {
        // The item is read before removal so its key is still available for cancelling.
        val item = service.notificationList[position]
        service.notificationList.removeAt(position)
        // If no instance exists, the item is still removed but nothing is cancelled.
        DINotificationService.getInstance()?.cancelNotification(item.keyModel)
    }

    override fun invoke() { dismissNotification() }
}
