/*
 * Names one change to the bubble's message, ongoing or instant items; messages and ongoing items
 * each have add, update and remove entries, while instant items have only add.
 */
package app.notification.sync

/** What changed in the bubble's lists, so the bubble knows how to redraw (and whether to animate). */
enum class AddMode {
    NONE,
    ADD_MSG,
    UPDATE_MSG,
    REMOVE_MSG,
    ADD_ONGOING,
    UPDATE_ONGOING,
    REMOVE_ONGOING,

    /** An instant item (charging, a Bluetooth device's battery) came in. */
    ADD_INSTANT,
}
