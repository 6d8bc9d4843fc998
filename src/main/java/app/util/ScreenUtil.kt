package app.util

import android.content.Context

object ScreenUtil {
    /** The status bar's height in px, 0 where the system names none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The size of the display the context shows on, in px. */
    @JvmStatic
    fun getScreenInfo(context: Context): ScreenInfo = ScreenInfo(context.resources.displayMetrics.widthPixels)

    data class ScreenInfo(val width: Int)
}
