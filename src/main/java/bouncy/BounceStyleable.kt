package bouncy

import com.mobile.oneui.R

/** BounceNestedScrollView's attributes in R. */
object BounceStyleable {
    val attrs: IntArray = R.styleable.BounceNestedScrollView
    const val damping = R.styleable.BounceNestedScrollView_damping
    const val targetMode = R.styleable.BounceNestedScrollView_targetMode
    const val duration = R.styleable.BounceNestedScrollView_duration
    const val disableBounce = R.styleable.BounceNestedScrollView_disableBounce
    const val nestedScrollingEnabled = R.styleable.BounceNestedScrollView_android_nestedScrollingEnabled
}
