/*
 * Gives the EqualizerView attribute array, and the indices of barNum, stepNum, duration and
 * barColor within it, short names for reading the view's XML attributes.
 */
package equalizer

import com.mobile.oneui.R

/** The equalizer indicator's attributes in R. */
object EqualizerStyleable {
    val attrs: IntArray = R.styleable.EqualizerView
    const val barNum = R.styleable.EqualizerView_barNum
    const val stepNum = R.styleable.EqualizerView_stepNum
    const val duration = R.styleable.EqualizerView_duration
    const val barColor = R.styleable.EqualizerView_barColor
}
