/*
 * Waits 150 ms and yields, then refreshes the bubble before opening the system settings screen.
 */
package com.mobile.oneui.presentation.worker.service

import android.content.Intent
import android.provider.Settings
import app.notification.sync.BubbleOverlay
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * Coroutine job to open settings UI.
 */
internal suspend fun openSettingsJob(service: DIService) {
    delay(150L)
    yield()
    BubbleOverlay.updateBubble(service)
    // NEW_TASK is required because the activity starts from a service context rather than an
    // activity.
    service.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
