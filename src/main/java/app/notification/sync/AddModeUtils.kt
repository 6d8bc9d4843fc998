/*
 * Lets Java callers, through @JvmStatic, ask whether a change mode should animate the bubble; the
 * test is a single equality check.
 */
package app.notification.sync

object AddModeUtils {
    /**
     * Only a newly added message opens the bubble with its text: the text shown is the first
     * message's, so other changes redraw it collapsed. ADD_INSTANT is animated by its caller.
     */
    @JvmStatic
    fun isAnimatable(mode: AddMode): Boolean = mode == AddMode.ADD_MSG
}
