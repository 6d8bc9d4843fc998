package app.ads2

/** A value handed to observers once: [getContentIfNotHandled] returns it to the first reader only. */
class Event<out T>(private val content: T?) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
