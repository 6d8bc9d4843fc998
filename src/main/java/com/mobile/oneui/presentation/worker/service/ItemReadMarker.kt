/*
 * Sets the read flag of one entry in the service's notification list, and can be handed on as a
 * no-argument callback.
 */
package com.mobile.oneui.presentation.worker.service

/**
 * Marks the notification item at the given position as read.
 */
class ItemReadMarker (
    private val service: DIService,
    private val position: Int,
) : () -> Unit {
    fun markRead() {
        // Position is fixed at construction, so a shrunken list throws IndexOutOfBoundsException.
        service.notificationList[position].isRead = true
    }

    /**
     * Calling the marker as a function does the same as markRead.
     */
    override fun invoke() { markRead() }
}
