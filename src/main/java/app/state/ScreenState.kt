/*
 * Loading and Error carry Nothing, so with the out variance they fit any ScreenState<T>; value()
 * reads only Success.
 */
package app.state

/** The state of a screen's one-shot load: running, failed, or done with a value. */
sealed class ScreenState<out T> {
    object Loading : ScreenState<Nothing>()

    data class Error(val error: Throwable) : ScreenState<Nothing>()

    data class Success<T>(val data: T) : ScreenState<T>()
}

/** The loaded value, or null while loading or after a failure. */
fun <T> ScreenState<T>.value(): T? = (this as? ScreenState.Success<T>)?.data
