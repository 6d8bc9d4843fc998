package com.mobile.oneui.presentation.feature.overlay

/** The expanded ongoing list's item events. */
interface BubbleOngoingListener {
    /** The item with [key] was closed. */
    fun onItemClick(key: String)

    /** An item's intent was sent (open, close); no item is named. */
    fun onItemClick()
}
