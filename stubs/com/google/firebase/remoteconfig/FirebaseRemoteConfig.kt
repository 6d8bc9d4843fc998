// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served here).
// A fetch reads a JSON object of key/value pairs from a local file in place of the Firebase server:
// the file that the system property "firebase.remoteconfig.file" names, else remote_config.json in
// the app's files directory. A missing or unreadable file fails the fetch, as no network would.
// Activated values are kept in the files directory for the next start, as the real class keeps them.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.concurrent.Executors
import org.json.JSONObject

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var fetched: JSONObject? = null

    @Volatile
    private var active: JSONObject = activeFile().takeIf { it.isFile }
        ?.let { runCatching { JSONObject(it.readText()) }.getOrNull() } ?: JSONObject()

    private fun sourceFile(): File =
        System.getProperty(FILE_PROPERTY)?.let(::File) ?: File(context.filesDir, "remote_config.json")

    private fun activeFile(): File = File(context.filesDir, "remote_config_active.json")

    /** Reads the values from the source file; they take effect on [activate]. */
    fun fetch(): Task<Void?> = onExecutor {
        // Reads the file on every call, unlike the real fetch, which reuses values younger than
        // the minimum fetch interval, twelve hours by default.
        fetched = JSONObject(sourceFile().readText())
        null
    }

    /** Makes the last fetched values the active ones; false when they were active already. */
    fun activate(): Task<Boolean> = onExecutor {
        val values = fetched ?: return@onExecutor false
        fetched = null
        val changed = values.toString() != active.toString()
        active = values
        activeFile().writeText(values.toString())
        changed
    }

    private fun <T> onExecutor(work: () -> T): Task<T> {
        val source = TaskCompletionSource<T>()
        executor.execute {
            try {
                source.setResult(work())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    fun fetchAndActivate(): Task<Boolean> = fetch().onSuccessTask(executor) { activate() }

    /**
     * There is no in-app defaults layer here: real Remote Config consults values set with
     * setDefaultsAsync before these static defaults, while here a missing key goes straight to
     * them.
     */
    fun getString(key: String): String =
        if (active.has(key)) active.get(key).toString() else DEFAULT_VALUE_FOR_STRING

    fun getLong(key: String): Long = when (val value = active.opt(key)) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG
        else -> DEFAULT_VALUE_FOR_LONG
    }

    fun getBoolean(key: String): Boolean = when (val value = active.opt(key)) {
        is Boolean -> value
        is String -> value.trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
        else -> DEFAULT_VALUE_FOR_BOOLEAN
    }

    companion object {
        const val FILE_PROPERTY = "firebase.remoteconfig.file"
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_BOOLEAN = false

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance ?: synchronized(this) {
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}
