package com.brisalor.rangeseekbar

/** What a [RangeSeekBar] reports: value changes (and whether the user made them) and touches. */
interface OnRangeChangedListener {
    fun onRangeChanged(rsb: RangeSeekBar?, start: Float, end: Float, isFromUser: Boolean)

    fun onStartTrackingTouch(rsb: RangeSeekBar?, isLeft: Boolean)

    fun onStopTrackingTouch(rsb: RangeSeekBar?, isLeft: Boolean)
}
