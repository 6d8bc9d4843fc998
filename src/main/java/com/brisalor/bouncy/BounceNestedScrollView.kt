/*
 * Adds a rubber-band overscroll to a NestedScrollView. When a drag keeps going past the top or
 * bottom edge, the code translates the target instead of scrolling it, and the resistance grows
 * with distance. On release the target springs back. dispatchTouchEvent drives everything: DOWN
 * stops any return animation, MOVE divides the finger's travel by computeDamping and adds it to
 * overScrollOffset while canOverScroll holds, and UP/CANCEL picks a velocity-carrying spring or a
 * timed ease-out tween. targetView is chosen on first attach, and velocityTracker is obtained on
 * each attach and recycled on detach. Until the first attach, every event goes straight to
 * NestedScrollView.
 */
package com.brisalor.bouncy

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import bouncy.BounceStyleable

class BounceNestedScrollView : NestedScrollView {

    interface OverScrollListener

    companion object {
        /**
         * Runs on each tween frame and stores the whole-pixel size of the current translation, so
         * a frame at -37.6 records 37.
         */
        private fun updateTargetOffset(
            bounceNestedScrollView: BounceNestedScrollView,
            valueAnimator: ValueAnimator
        ) {
            val animatedValue = valueAnimator.animatedValue
            var offset: Int = Math.abs((animatedValue as Float).toInt())
            bounceNestedScrollView.previousOffset = offset
        }
    }

    // Ease-out curve: 1 - (1 - t)^4
    private class QuartOutInterpolator : Interpolator {
        /**
         * At t = 0.5 this returns 1 - 0.5^4 = 0.9375, so most of the return happens in the first
         * half of animationDuration.
         */
        override fun getInterpolation(input: Float): Float {
            return (1.0f - Math.pow((1 - input).toDouble(), 4.0)).toFloat()
        }
    }

    private var targetView: View? = null
    private var bounceAnimator: ObjectAnimator? = null
    private var lastY = 0.0f
    private var lastDelta = 0
    private var overScrolledAtTop = false
    private var previousOffset = 0
    private var overScrollOffset = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * Lazy, so it is built on first use inside dispatchTouchEvent, which only gets that far once
     * targetView is set; a damping ratio of 1 returns to 0 without oscillating.
     */
    private val spring: SpringAnimation by lazy {  SpringAnimation(
        targetView,  DynamicAnimation.TRANSLATION_Y).setSpring(
        SpringForce().setFinalPosition(
            0.0f
        ).setDampingRatio(
            1.0f
        ).setStiffness(
            135.0f
        ))}
    private var damping = 2.0f
    private var animationDuration = 500
    private var bounceDisabled = false
    // 0: this view is translated, otherwise its parent
    private var targetMode = 0

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    ) {
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
        setFillViewport(true)
        // OVER_SCROLL_NEVER keeps the platform edge effect from drawing on top of the translation.
        setOverScrollMode(OVER_SCROLL_NEVER)
        attributeSet.let {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attributeSet, BounceStyleable.attrs, 0, 0)
            this.damping =
                typedArray.getFloat(BounceStyleable.damping, 2.0f)
            this.targetMode =
                typedArray.getInt(BounceStyleable.targetMode, 0)
            this.animationDuration =
                typedArray.getInt(BounceStyleable.duration, 500)
            this.bounceDisabled =
                typedArray.getBoolean(BounceStyleable.disableBounce, false)
            // Nested scrolling stays on unless the attribute turns it off.
            var nestedScrolling = typedArray.getBoolean(BounceStyleable.nestedScrollingEnabled, true)
            // The flag is read first because the TypedArray must not be read after recycle.
            typedArray.recycle()
            setNestedScrollingEnabled(nestedScrolling)
        }
    }

    fun getOverScrollListener(): OverScrollListener? {
        return null
    }

    // Resistance grows as the target is pulled further from its rest position
    private fun computeDamping(): Float {
        // With damping 2, a resting target gives 2, and a target translated half its height gives
        // 2 / (1 - 0.25) ≈ 2.67, so each pixel of finger travel moves it less.
        return this.damping / (1.0f - Math.pow(
            ((1.0f * Math.abs(targetView!!.translationY)) / targetView!!.measuredHeight).toDouble(),
            2.0
        ).toFloat())
    }

    /**
     * A negative delta means the finger moved down, pulling content from the top, so only the top
     * edge matters; zero or positive checks the bottom.
     */
    private fun canOverScroll(delta: Int): Boolean {
        return if (delta < 0) {
            isAtTop()
        } else {
            isAtBottom()
        }
    }

    private fun isAtTop(): Boolean {
        return !canScrollVertically(-1)
    }

    private fun isAtBottom(): Boolean {
        return !canScrollVertically(1)
    }

    /**
     * A finished or never-started animator is left alone; only a running one is cancelled.
     */
    private fun cancelBounceAnimation() {
        bounceAnimator?.let {
            if (!it.isRunning()) {
                return
            }
            it.cancel()
        }
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        // targetView is null until the first onAttachedToWindow, so those events skip all bounce
        // logic.
        if (targetView == null || bounceDisabled) {
            return super.dispatchTouchEvent(motionEvent)
        }
        if (motionEvent == null) {
            return super.dispatchTouchEvent(motionEvent)
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // lastY is reset so the first MOVE measures from the touch point, and both return
                // animations stop so the finger takes the target where it currently is.
                this.lastY = motionEvent.y
                this.velocityTracker?.let {
                    it.clear()
                    it.addMovement(motionEvent)
                }
                cancelBounceAnimation()
                spring.cancel()
            }
            MotionEvent.ACTION_MOVE -> {
                this.velocityTracker?.addMovement(motionEvent)
                var y: Float = motionEvent.y
                // With lastY 100, y 80 and damping 2, delta is 20 / 2 = 10, a positive,
                // upward-drag step; the cast drops fractions, so small moves can give 0.
                var delta = (((this.lastY - y) / computeDamping())).toInt()
                this.lastY = y
                // A move away from a zero lastDelta also counts as a change, so the first nonzero
                // move after a release always goes to the normal scroll.
                var directionChanged: Boolean =
                    (((this.lastDelta <= 0) && ((delta > 0))) || ((this.lastDelta >= 0) && ((delta < 0))))
                this.lastDelta = delta
                if (directionChanged || !canOverScroll(delta)) {
                    return super.dispatchTouchEvent(motionEvent)
                }
                // The offset accumulates across moves and the translation is its negative, so
                // pulling down at the top (negative deltas) moves the target down.
                this.overScrollOffset += delta
                var offset: Int = this.overScrollOffset
                this.targetView?.let {
                    it.translationY = -offset.toFloat()
                }
                offset = this.overScrollOffset
                // overScrolledAtTop is only updated when the offset actually changed since the
                // last frame.
                if (this.previousOffset != offset) {
                    this.overScrolledAtTop = offset <= 0
                }
                // Even while translating, the event still falls through to
                // super.dispatchTouchEvent below.
                this.previousOffset = offset
            }
            // On ACTION_UP or ACTION_CANCEL with the target pulled past an edge, a speed above
            // 5000 px/s hands the velocity to the spring. Otherwise a tween takes a nonzero offset
            // back to 0; a fling with no offset is only the scroll's own.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Units of 1000 make yVelocity pixels per second, matching the 5000 threshold.
                this.velocityTracker?.computeCurrentVelocity(1000)
                var velocity = this.velocityTracker?.yVelocity ?: 0.0f
                if (this.overScrollOffset != 0 && Math.abs(velocity) > 5000.0f) {
                    this.spring.setStartVelocity(velocity).start()
                } else {
                   if (this.overScrollOffset != 0) {
                        this.bounceAnimator = ObjectAnimator.ofFloat(this.targetView, FrameLayout.TRANSLATION_Y, 0.0f)
                        this.bounceAnimator?.setDuration(this.animationDuration.toLong())?.setInterpolator(QuartOutInterpolator())
                        this.bounceAnimator?.addUpdateListener {
                            updateTargetOffset(
                                this,
                                it
                            )
                        }
                        this.bounceAnimator?.start()
                   }
                }
                // Clearing both values makes the next gesture start from rest with no carried
                // offset or direction.
                this.lastDelta = 0
                this.overScrollOffset = 0
            }
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.targetView == null) {
            // A targetMode of 0 translates this view; any other value translates the parent, which
            // is cast to View.
            this.targetView = if (this.targetMode == 0) this else getParent() as View
        }
        // Obtained on every attach because onDetachedFromWindow recycles and clears it.
        this.velocityTracker = VelocityTracker.obtain()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelBounceAnimation()
        // The tracker goes back to its pool; the next attach obtains one again.
        this.velocityTracker?.recycle()
        this.velocityTracker = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setOverScrollListener(overScrollListener: OverScrollListener?) {
    }

}
