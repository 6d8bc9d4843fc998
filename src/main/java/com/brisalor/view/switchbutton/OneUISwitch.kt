package com.brisalor.view.switchbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.mobile.oneui.R

/** The app's switch: a SwitchCompat in the One UI colours (accent when on, grey when off). */
class OneUISwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr) {

    init {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val on = ContextCompat.getColor(context, R.color.oneui_accent)
        val off = ContextCompat.getColor(context, R.color.oneui_switch_off)
        thumbTintList = ColorStateList(states, intArrayOf(on, off))
        trackTintList = ColorStateList(states, intArrayOf(on, off)).withAlpha(TRACK_ALPHA)
    }

    private companion object {
        const val TRACK_ALPHA = 0x80
    }
}
