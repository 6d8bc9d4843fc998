/*
 * Gives Java and Kotlin one static call for a short toast of a string resource.
 */
package util

import android.content.Context
import android.widget.Toast

object Toaster {
    /** Shows the string [resId] in a short toast. */
    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
