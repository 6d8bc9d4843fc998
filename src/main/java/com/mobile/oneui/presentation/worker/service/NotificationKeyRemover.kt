package com.mobile.oneui.presentation.worker.service

import app.notification.sync.BubbleOverlay
import app.notification.sync.NotificationCleaner
import com.mobile.oneui.presentation.feature.overlay.KeyRemovedListener

/**
 * Handles a removed notification key.
 * - Removes the matching session models from the list.
 * - Cleans up notifications.
 * - Updates the bubble overlay.
 */
class NotificationKeyRemover (
    private val service: DIService,
) : KeyRemovedListener {
    override fun onKeyRemoved(key: String) {
        // An empty key skips session removal, but cleanup and the bubble update still run.
        if (key.isNotEmpty()) {
            service.sessionList.removeIf { it.keyModel == key }
        }
        NotificationCleaner.cleanNotifications(service)
        BubbleOverlay.updateBubble(service)
    }
}
