/*
 * Waits 150 ms and yields, then asks the accessibility service to lock the screen. It refreshes
 * the bubble afterwards.
 */
package com.mobile.oneui.presentation.worker.service

import android.accessibilityservice.AccessibilityService
import app.notification.sync.BubbleOverlay
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/**
 * Coroutine job to lock the screen.
 */
internal suspend fun lockScreenJob(service: DIService) {
    delay(150L)
    yield()
    service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
    BubbleOverlay.updateBubble(service)
}
