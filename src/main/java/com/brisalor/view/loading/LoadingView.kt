/*
 * Draws a spinner of three arcs, spaced 120 degrees apart, that grow and shrink together while the
 * whole view turns. The constructor reads the colour and stroke size from XML and joins a sweep
 * animator and a rotation animator into one AnimatorSet. onMeasure makes the view square, settles
 * the stroke, sets the arc bounds and starts the set. The update listeners write the sweep angles
 * and the view rotation, and onDraw reads those angles. Detaching from the window cancels the set.
 */
package com.brisalor.view.loading

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.animation.PathInterpolatorCompat
import kotlin.math.max
import kotlin.math.min
import com.mobile.oneui.R

class LoadingView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private val arcBounds = RectF()
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * These are pixel limits, and dpToPx truncates them; at density 2 they come to 4 and 16 px.
     */
    private var minStrokeSize = dpToPx(2)
    private var maxStrokeSize = dpToPx(8)

    private var strokeSize = 0
    // Set when the layout gives strokeSize; measuring then keeps it.
    private var strokeSizeGiven = false
    private var shadowRadius: Float = 0F

    private var sweepAngle1: Float = 5F
    private var sweepAngle2: Float = 5F
    private var sweepAngle3: Float = 5F

    /**
     * The default is opaque white. When XML is present without sweepColor, the fallback of -1 is
     * the same bit pattern.
     */
    private var sweepColor = 0xFFFFFFFF.toInt()
    private val animatorSet = AnimatorSet()
    private var animating: Boolean = true

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
            // The colour is set before the stroke size on purpose. Here the shadow still uses
            // radius 0, and setStrokeSize then rebuilds it with the real radius and this colour.
            setSweepColor(array.getColor(R.styleable.LoadingView_sweepColor, -1))
            // A size taken from XML is still clamped to the dp limits.
            setStrokeSize(array.getDimensionPixelSize(R.styleable.LoadingView_strokeSize, minStrokeSize))
            strokeSizeGiven = array.hasValue(R.styleable.LoadingView_strokeSize)
            array.recycle()
        }
        animatorSet.playTogether(createSweepAnimator(), createRotationAnimator())
    }

    private fun dpToPx(value: Int): Int {
        // The result truncates toward zero; 2 dp at density 2.75 gives 5.5, which becomes 5 px.
        return (value * Resources.getSystem().displayMetrics.density).toInt()
    }

    // Clamps the stroke between the min and max size and refreshes the glow.
    private fun setStrokeSize(value: Int) {
        if (value > maxStrokeSize) {
            strokeSize = maxStrokeSize
        } else if (value < minStrokeSize) {
            strokeSize = minStrokeSize
        } else {
            strokeSize = value
        }

        paint.strokeWidth = strokeSize.toFloat()
        // The glow is 1.25 times the stroke, so an 8 px stroke casts a 10 px shadow in the sweep
        // colour.
        shadowRadius = strokeSize * 1.25F
        paint.setShadowLayer(shadowRadius, 0F, 0F, sweepColor)
    }

    private fun setSweepColor(value: Int) {
        sweepColor = value
        paint.color = value
        paint.setShadowLayer(shadowRadius, 0f, 0f, sweepColor)
    }

    private fun setAnimating(value: Boolean) {
        animating = value
        if (value) animatorSet.resume() else animatorSet.pause()
    }

    private fun createSweepAnimator(): ValueAnimator {
        // Each pass from 5 to 105 degrees, or back, takes 800 ms. One full grow and shrink
        // therefore lasts 1600 ms, the same as one turn. The curve runs slowly near both ends and
        // fast in the middle.
        val animator = ValueAnimator.ofFloat(5f, 105f).apply {
            duration = 800
            interpolator = PathInterpolatorCompat.create(1f, 0f, 0f, 1f)
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        animator.addUpdateListener {
            // All three arcs get one value, so they always stay the same length.
            sweepAngle1 = it.animatedValue as Float
            sweepAngle2 = it.animatedValue as Float
            sweepAngle3 = it.animatedValue as Float
            invalidate()
        }
        return animator
    }

    private fun createRotationAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 1600
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

        animator.addUpdateListener {
            // This turns the whole View, so onDraw keeps fixed start angles.
            rotation = it.animatedValue as Float
        }
        return animator
    }

    override fun onDraw(canvas: Canvas) {
        // The arcs start 120 degrees apart and sweep at most 105, so there is always a gap of at
        // least 15 degrees between them.
        canvas.drawArc(arcBounds, 0f, sweepAngle1, false, paint)
        canvas.drawArc(arcBounds, 120f, sweepAngle2, false, paint)
        canvas.drawArc(arcBounds, 240f, sweepAngle3, false, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        // Without a stroke size from the layout, arc size scales with the smaller side, clamped
        // to the dp limits; a 240px view gives 240 / 24 = 10px, then the min and max bounds apply.
        val calculateStrokeSize = size / 24
        if (!strokeSizeGiven) {
            setStrokeSize(max(minStrokeSize, min(maxStrokeSize, calculateStrokeSize)))
        }

        // The inset is one full stroke, which keeps the stroke inside the view. In a 240 px view
        // with no padding and a 10 px stroke, the bounds run from 10 to 230.
        arcBounds.set(
            paddingLeft.toFloat() + strokeSize,
            paddingTop.toFloat() + strokeSize,
            size - paddingRight.toFloat() - strokeSize,
            size - paddingBottom.toFloat() - strokeSize
        )

        setMeasuredDimension(size, size)
        // onMeasure can run several times; the one pair of animators made at construction starts
        // at the first and keeps running through the others.
        if (!animatorSet.isStarted) animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Off the window the endless animators stop; a later measure starts them again.
        animatorSet.cancel()
    }
}
