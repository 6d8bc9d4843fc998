/*
 * Saves the small bubble's window coordinates and copies them into the service offsets. It does
 * nothing when the bubble has no view params.
 */
package com.mobile.oneui.presentation.worker.service

import app.di.DimenIds
import app.util.ScreenUtil
import com.mobile.oneui.presentation.feature.overlay.BubbleSmall

/**
 * Coroutine job to update bubble position in background thread.
 */
internal suspend fun bubblePositionUpdater(small: BubbleSmall, service: DIService) {
    val vParams = small.viewParams ?: return
    service.dataStoreManager.positionX.set(vParams.x)
    service.dataStoreManager.positionY.set(vParams.y)
    service.offsetX = vParams.x
    // A y of 0 turns into a negative offset, the radius minus the status bar height, so 24 and 72
    // give -48.
    service.offsetY = if (vParams.y == 0) -(ScreenUtil.getStatusBarHeight(service)-small.resources.getDimensionPixelSize(DimenIds.dimenRadius)) else vParams.y
}
