/*
 * All nine methods are abstract, so an implementer must handle every gesture and list event, even
 * ones it ignores.
 */
package floating

/**
 * What a DraggableFrameLayout window reports to the bubble service: its touches (click, long
 * press, swipe, move, touch outside) and, for the expanded message list, the page shown, a row's
 * dismiss and the end of an action.
 */
interface FloatingListener {
    fun onClick()

    fun onLongPress()

    fun onTouchOutside()

    fun onSwipeLeft()

    fun onSwipeRight()

    fun onMoved(x: Int, y: Int)

    fun onPageChanged(pos: Int)

    fun onItemClick(pos: Int)

    fun onActionDone(done: Boolean)
}
