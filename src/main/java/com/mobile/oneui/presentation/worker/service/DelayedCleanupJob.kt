/*
 * Waits 150 ms, yields, and then waits for the app to go idle before refreshing the bubble
 * overlay.
 */
package com.mobile.oneui.presentation.worker.service

import app.notification.sync.BubbleOverlay
import app.util.AppUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * Coroutine job for delayed cleanup.
 */
internal suspend fun delayedCleanupJob(service: DIService) {
    delay(150L)
    yield()
    AppUtil.awaitIdle(service)
    BubbleOverlay.updateBubble(service)
}
