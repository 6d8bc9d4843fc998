/*
 * Reads the swipe-right gesture from the service's settings and runs it as a global action on the
 * main thread, suspending the caller until the action returns.
 */
package com.mobile.oneui.presentation.worker.service

import app.notification.sync.GlobalEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine job to run the swipe-right action.
 */
internal suspend fun swipeRightJob(service: DIService) {
    // Only the gesture action runs on Main; the read happens beforehand.
    val gesture = service.dataStoreManager.swipeRightDs.get()
    withContext(Dispatchers.Main) {
        GlobalEventHandler.runGlobalAction(service, gesture)
    }
}
