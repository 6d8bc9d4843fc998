package com.mobile.oneui.presentation.worker.service

/**
 * Marks the notification item at the given position as read.
 */
class ItemEnabler (
    private val service: DIService,
    private val position: Int,
) : () -> Unit {
    fun enableItem() {
        // Position is fixed at construction, so a shrunken list throws IndexOutOfBoundsException.
        service.notificationList[position].isRead = true
    }

    override fun invoke() { enableItem() }
}
