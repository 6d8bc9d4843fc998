/*
 * A one-method callback that receives a removed item's key.
 */
package com.mobile.oneui.presentation.feature.overlay

/** Told when an ongoing item is taken off the bubble; an empty key names no item. */
interface KeyRemovedListener {
    fun onKeyRemoved(key: String)
}
