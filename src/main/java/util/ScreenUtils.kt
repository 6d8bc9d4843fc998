/*
 * Forwards to ScreenUtil.getScreenInfo as a static method callable from Java.
 */
package util

import android.content.Context
import app.util.ScreenUtil

object ScreenUtils {
    /** See [ScreenUtil.getScreenInfo]. */
    @JvmStatic
    fun getScreenInfo(context: Context): ScreenUtil.ScreenInfo = ScreenUtil.getScreenInfo(context)
}
