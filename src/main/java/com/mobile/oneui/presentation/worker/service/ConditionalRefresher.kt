/*
 * Hides the bubble and re-syncs notifications only when the show-when-locked setting is on.
 */
package com.mobile.oneui.presentation.worker.service

import app.notification.sync.BubbleOverlay
import app.notification.sync.NotificationSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine job for conditional refresh based on lock screen setting.
 */
internal suspend fun conditionalRefresher(service: DIService) {
    val lockOk = service.dataStoreManager.showWhenLock.get()
    // The setting is read on the caller's context. The overlay and sync calls then run on the main
    // dispatcher.
    if (lockOk) withContext(Dispatchers.Main) {
        BubbleOverlay.hideBubble(service)
        NotificationSync.syncNotifications(service)
    }
}
