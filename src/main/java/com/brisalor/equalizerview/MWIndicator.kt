/*
 * Draws an animated equalizer: barNum bars along the bottom edge, each moving through its own
 * shuffled order of stepNum evenly spaced heights. onMeasure records the size, and onLayout turns
 * the height into that height list and rebuilds one endlessly repeating ValueAnimator per bar.
 * Each animator frame invalidates, so onDraw reads every bar's current value. running remembers
 * whether the bars should move, so animators rebuilt by a later layout restart; start and stop
 * resume or pause them.
 */
package com.brisalor.equalizerview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import equalizer.EqualizerStyleable

class EqualizerView : View {
    private var barAnimators: MutableList<ValueAnimator> = mutableListOf()
    private var barColor: Int = Color.BLACK
    private var barNum: Int = 3 // Default bar number
    private var barPaint: Paint? = null
    private var duration: Int = 3000
    private var measuredHeight = 0
    private var measuredWidth = 0
    private var running = false
    private var stepNum: Int = 10 // Default step number

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =
            context.obtainStyledAttributes(attrs, EqualizerStyleable.attrs, 0, 0)
        try {
            barNum = typedArray.getInt(EqualizerStyleable.barNum, 3)
            stepNum = typedArray.getInt(EqualizerStyleable.stepNum, 10)
            duration = typedArray.getInt(EqualizerStyleable.duration, 3000)
            barColor = typedArray.getColor(EqualizerStyleable.barColor, Color.BLACK)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * With a 400 px canvas and 3 bars, startPadding is 100, barWidth 100 and barStep 100 / 2 + 100
     * = 150, so bars sit at 0, 150 and 300 and the last one ends at 400.
     */
    private fun drawBars(canvas: Canvas, barNum: Int) {
        val canvasWidth = canvas.width.toDouble()
        val startPadding = (canvasWidth * 0.25)
        val barWidth = (canvasWidth * 0.75) / barNum
        val barStep = startPadding / (barNum - 1) + barWidth

        // The loop stops one short of barNum and draws the final bar alongside the second-to-last
        // one.
        for (i in 0 until barNum - 1) {
            val height = barAnimators[i].animatedValue as Float
            canvas.drawRect(
                (i * barStep).toFloat(),
                canvas.height - height,
                (i * barStep + barWidth).toFloat(),
                canvas.height.toFloat(),
                barPaint!!
            )
            if (i == barNum - 2) {
                val nextHeight = barAnimators[i + 1].animatedValue as Float
                canvas.drawRect(
                    ((i + 1) * barStep).toFloat(),
                    canvas.height - nextHeight,
                    ((i + 1) * barStep + barWidth).toFloat(),
                    canvas.height.toFloat(),
                    barPaint!!
                )
            }
        }
    }

    private fun buildBarAnimators(nums: MutableList<Float>, barNum: Int) {
        barAnimators.clear()
        for (i in 0 until barNum) {
            // Each bar gets its own order of the same heights, in a copy so the next bar still
            // has them all. Setting the last key to the first makes every repeat start where the
            // previous one ended.
            val heights = nums.shuffled().toMutableList()
            heights[heights.size - 1] = heights[0]
            val animator = ValueAnimator.ofFloat(*heights.toFloatArray())
            // The duration covers one full pass through all height keys, not each step.
            animator.duration = duration.toLong()
            animator.repeatCount = -1 // Infinite repetition
            animator.addUpdateListener { invalidate() }
            barAnimators.add(animator)
        }
    }

    /**
     * A height of 100 with 10 steps gives 10, 20, … 100; integer division means a height of 105
     * still tops out at 100.
     */
    private fun generateList(stepNum: Int, measuredHeight: Int): MutableList<Float> {
        val nums = mutableListOf<Float>()
        val stepHeight = measuredHeight / stepNum
        for (i in 1..stepNum) {
            nums.add((i * stepHeight).toFloat())
        }
        return nums
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
        barAnimators.forEach { it.cancel() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint is rebuilt each draw, so a color set by setBarColor shows at the next redraw.
        barPaint = Paint().apply { color = barColor }
        drawBars(canvas, barNum)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout, so sizes or counts changed since the last layout take effect here.
        val nums = generateList(stepNum, measuredHeight)
        // Bars built by an earlier layout stop; the new ones keep the running state.
        barAnimators.forEach { it.cancel() }
        buildBarAnimators(nums, barNum)
        if (running) start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Nothing is invalidated here; while the animators run, their next frame repaints with the new
     * color.
     */
    fun setBarColor(color: Int) {
        barColor = color
    }

    /**
     * The animators are rebuilt for the new count at the layout this asks for, before the next
     * draw.
     */
    fun setBarNum(num: Int) {
        barNum = num
        requestLayout()
    }

    /**
     * Only animators built at a later layout use the new duration.
     */
    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setRunning(running: Boolean) {
        if (running) start() else stop()
    }

    /**
     * The new count is used the next time onLayout builds the height list.
     */
    fun setStepNum(num: Int) {
        stepNum = num
    }

    /** Sets the bars moving; bars not built yet start at the next layout. */
    fun start() {
        running = true
        // A paused animator resumes from where stop left it, and one never started begins from its
        // first key.
        barAnimators.forEach { if (it.isPaused) it.resume() else if (!it.isStarted) it.start() }
    }

    /** Stops the bars where they are. */
    fun stop() {
        running = false
        barAnimators.forEach { it.pause() }
    }
}
