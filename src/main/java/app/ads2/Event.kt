package app.ads2

/** A one-time value for the ad manager's LiveData observers; the manager only clears them with it. */
class Event<out T>(private val content: T?)
