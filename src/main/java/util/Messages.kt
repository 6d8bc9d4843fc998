package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object Messages {
    /** Shows [message] in a short toast. */
    fun show(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
