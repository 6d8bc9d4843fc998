package com.brisalor.view.square

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A square FrameLayout: as wide as it is high (the avatar slots of the bubble). */
class SHFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }
}
