package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.oneui.R

object ViewUtils {
    /** Slides a window just added to [windowManager] down into its place while it fades in. */
    @JvmStatic
    fun animateIn(view: View, windowManager: WindowManager) {
        val params = view.layoutParams as? WindowManager.LayoutParams ?: return
        // A slide still running puts the window back in its place first.
        (view.getTag(R.id.animate_in) as? ValueAnimator)?.cancel()
        val endY = params.y
        val distance = if (params.height > 0) params.height else view.resources.getDimensionPixelSize(R.dimen.bubble_slide_distance)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            view.alpha = fraction
            params.y = endY - ((1f - fraction) * distance).toInt()
            // A window removed meanwhile ends the slide.
            if (SafeRun.runOrNull { windowManager.updateViewLayout(view, params) } == null) it.cancel()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                params.y = endY
                view.alpha = 1f
                view.setTag(R.id.animate_in, null)
            }
        })
        view.setTag(R.id.animate_in, animator)
        view.alpha = 0f
        animator.start()
    }

    /**
     * Calls [onPageChanged] with the page a paging RecyclerView settles on, when it differs from
     * the last one ([position] at first). A new call replaces the listener set before.
     */
    @JvmStatic
    @JvmOverloads
    fun setPageChangeListener(recyclerView: RecyclerView, position: Int = 0, onPageChanged: (Int) -> Unit) {
        (recyclerView.getTag(R.id.page_change_listener) as? RecyclerView.OnScrollListener)
            ?.let(recyclerView::removeOnScrollListener)
        val listener = object : RecyclerView.OnScrollListener() {
            private var current = position

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val page = manager.findFirstCompletelyVisibleItemPosition()
                if (page != RecyclerView.NO_POSITION && page != current) {
                    current = page
                    onPageChanged(page)
                }
            }
        }
        recyclerView.setTag(R.id.page_change_listener, listener)
        recyclerView.addOnScrollListener(listener)
    }

    /** Shows the keyboard for [view] once its window has taken the focus. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.postDelayed({
            inputMethods(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethods(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun inputMethods(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
