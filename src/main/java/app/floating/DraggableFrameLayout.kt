/*
 * Base for a floating view shown through the WindowManager that turns raw touch events into drags,
 * clicks, swipes, long presses and outside touches, and reports them to a FloatingListener.
 * Subclasses build their content in initView, and whoever shows the view must set viewParams,
 * because dragging and snapping both read and write those layout params. Touch down records the
 * start positions and schedules the long press. Each move shifts the window by the raw offset from
 * those positions. Release classifies the gesture, and stickToWall hands a target x to
 * MoveAnimator, which steps the window there on the view's handler over about 400 ms.
 */
package app.floating

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import app.di.DimenIds
import app.di.AnimatorIds
import floating.FloatingListener
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

abstract class DraggableFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Largest window x, which is the display width minus this view's width; updateMetrics
     * recomputes it on each touch down, and stickToWall uses it as the right wall.
     */
    var maxX = 0
    var animator: MoveAnimator? = null
    var windowManager: WindowManager? = null
    var viewParams: WindowManager.LayoutParams? = null
    var isAttached = false
    /**
     * Window position and raw touch point captured on ACTION_DOWN; each move is computed as an
     * offset from these rather than from the previous event, so truncation does not build up over
     * a drag.
     */
    private var touchDownTime: Long = 0
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var startParamX = 0
    private var startParamY = 0
    var shouldStickToWall = false
    /**
     * Set by longClickRunnable; while true, release skips the snap, click, swipe and onMoved
     * handling.
     */
    var longClick = false
    var supportLongTouch = false
    var supportAnimationWhenTouch = true
    var supportMove = false
    /**
     * When true, outside touches are detected on release from the finger's position instead of
     * from ACTION_OUTSIDE.
     */
    var manualTouchOutSide = false
    /**
     * Posted 400 ms after touch down when supportLongTouch is set; removed once the finger travels
     * more than 16 px or lifts.
     */
    val longClickRunnable = Runnable {
        longClick = true
        playHideAnimation()
        mListener?.onLongPress()
    }
    var mListener: FloatingListener? = null

    init {
        init()
    }

    private fun init() {
        animator = MoveAnimator()
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        initView()
    }

    fun setListener(l: FloatingListener) {
        mListener = l
    }

    fun stickToWall() {
        if (!shouldStickToWall) return

        val params = viewParams ?: return

        // The view snaps to x 0 or to maxX, depending on which half of that range it is in. With
        // maxX 960, any x of 480 or more goes to 960. Only x is changed.
        val middle = maxX / 2
        val nearestXWall = if (params.x >= middle) maxX.toFloat() else 0f

        // The current y is passed as the destination, so the animation changes only x.
        animator?.startMove(nearestXWall, params.y.toFloat())
    }

    abstract fun initView()

    /**
     * Fractional offsets are truncated toward zero, and nothing moves while viewParams is null.
     */
    private fun moveWindowBy(x: Float, y: Float) {
        val params = viewParams
        if (params != null) {
            params.x += x.toInt()
            params.y += y.toInt()
            windowManager?.updateViewLayout(this, params)
        }
    }

    fun playShowAnimation() {
        if (isInEditMode) return
        if (supportAnimationWhenTouch) {
            // A fresh AnimatorSet is inflated on every call and targeted at this view.
            val animatorSet =
                AnimatorInflater.loadAnimator(context, AnimatorIds.bubbleTouchDown) as AnimatorSet
            animatorSet.setTarget(this)
            animatorSet.start()
        }
    }

    fun playHideAnimation() {
        if (isInEditMode) return
        if (supportAnimationWhenTouch) {
            val animatorSet =
                AnimatorInflater.loadAnimator(context, AnimatorIds.bubbleTouchUp) as AnimatorSet
            animatorSet.setTarget(this)
            animatorSet.start()
        }
    }

    private fun updateMetrics() {
        val metrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(metrics)
        val display = windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        maxX = size.x - width
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startParamX = viewParams?.x ?: 0
                startParamY = viewParams?.y ?: 0
                touchStartX = event.rawX
                touchStartY = event.rawY
                playShowAnimation()
                touchDownTime = System.currentTimeMillis()
                updateMetrics()
                // Stops any wall snap in progress so the finger takes over the window from where
                // it is.
                animator?.cancelMove()
                longClick = false
                if (supportLongTouch) handler.postDelayed(longClickRunnable, 400)
            }

            MotionEvent.ACTION_MOVE -> {
                // With a start x of 100 and the finger 30 px right of its down point, the window
                // goes to x 130.
                val newParamX = startParamX + (event.rawX - touchStartX).toInt()
                val newParamY = startParamY + (event.rawY - touchStartY).toInt()

                val dx = (event.rawX - touchStartX).toInt()
                val dy = (event.rawY - touchStartY).toInt()

                if (supportMove) {
                    viewParams?.x = newParamX
                    viewParams?.y = newParamY
                    windowManager?.updateViewLayout(this, viewParams)
                }
                val distToCurrent = sqrt(dx.toDouble() * dx + dy.toDouble() * dy)
                // The long press is dropped once the finger is more than 16 px from its down
                // point; for example, dx 12 and dy 12 give about 17.
                if (distToCurrent > 16) {
                    handler.removeCallbacks(longClickRunnable)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!longClick) {
                    stickToWall()

                    val dx = (event.rawX - touchStartX).toInt()
                    val dy = (event.rawY - touchStartY).toInt()
                    val distToCurrent = sqrt(dx.toDouble() * dx + dy.toDouble() * dy)

                    // A click needs release within 150 ms and less than 16 px of travel. A swipe
                    // needs travel beyond the dimenMargin size, with more horizontal than vertical
                    // movement.
                    val isClick = System.currentTimeMillis() - touchDownTime < 150
                            && distToCurrent < 16
                    val isSwipeOut = distToCurrent > resources.getDimensionPixelSize(DimenIds.dimenMargin)
                            && abs(dx) > abs(dy)

                    // In this mode, a release more than dimenLarge below the view's bottom (window
                    // y plus height) counts as an outside touch. Otherwise only a click is
                    // reported, and swipes are ignored.
                    if (manualTouchOutSide) {
                        viewParams?.let { params ->
                            if (event.rawY > params.y + this.height
                                + resources.getDimensionPixelSize(DimenIds.dimenLarge)) {
                                mListener?.onTouchOutside()
                            } else if (isClick) {
                                mListener?.onClick()
                            }
                        }
                    } else {
                        if (isClick) {
                            mListener?.onClick()
                        } else if (!supportMove && isSwipeOut) {
                            if (dx > 0) {
                                mListener?.onSwipeRight()
                            } else {
                                mListener?.onSwipeLeft()
                            }
                        }
                    }
                    handler.removeCallbacks(longClickRunnable) // Stop long click
                    playHideAnimation()
                    // onMoved receives the raw finger position at release, not the window
                    // position.
                    if (supportMove) mListener?.onMoved(event.rawX.roundToInt(), event.rawY.roundToInt())
                }
            }

            MotionEvent.ACTION_OUTSIDE -> {
                if (!manualTouchOutSide) {
                    mListener?.onTouchOutside()
                }
            }

            else -> {
                // Do nothing
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Each run moves the window by the remaining distance times the elapsed fraction of 400 ms, so
     * steps grow as time passes, and the run at progress 1 lands on the target. For example, with
     * 200 px left at 100 ms, the window moves 50 px.
     */
    inner class MoveAnimator : Runnable {
        private var startTime: Long = 0
        private var destinationX = 0f
        private var destinationY = 0f

        fun startMove(x: Float, y: Float) {
            destinationX = x
            destinationY = y
            startTime = System.currentTimeMillis()
            handler.post(this)
        }

        override fun run() {
            val params = viewParams ?: return
            // Stops once the view has no parent, leaving the window where it is.
            if (rootView == null || rootView.parent == null) {
                return
            }
            val progress = min(1f, (System.currentTimeMillis() - startTime) / 400f)
            val deltaX = (destinationX - params.x) * progress
            val deltaY = (destinationY - params.y) * progress
            moveWindowBy(deltaX, deltaY)
            if (progress < 1) {
                handler.post(this)
            }
        }

        /**
         * Removes pending runs; onTouchEvent calls this on touch down.
         */
        fun cancelMove() {
            handler.removeCallbacks(this)
        }
    }

    companion object
}
