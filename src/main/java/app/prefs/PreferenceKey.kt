package app.prefs

/** A key of the preference store: its name and the default that also fixes its stored type. */
class PreferenceKey<T>(val name: String, val defaultValue: T)
