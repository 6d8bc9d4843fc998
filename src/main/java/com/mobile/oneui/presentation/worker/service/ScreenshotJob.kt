/*
 * Waits 250 ms and yields, then takes a system screenshot through the accessibility service. It
 * waits 300 ms more before refreshing the bubble.
 */
package com.mobile.oneui.presentation.worker.service

import android.accessibilityservice.AccessibilityService
import app.notification.sync.BubbleOverlay
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * Coroutine job to take screenshot.
 */
internal suspend fun screenshotJob(service: DIService) {
    delay(250L)
    yield()
    service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
    delay(300L)
    BubbleOverlay.updateBubble(service)
}
