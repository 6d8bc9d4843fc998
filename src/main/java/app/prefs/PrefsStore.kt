package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import app.util.SafeRun
import p0.f_2
import p0.g_2
import p0.h_2
import p0.i_2

object PrefsStore {
    private object CorruptionHandler {
        /**
         * The exception is not inspected; the result of g_2.a() replaces the corrupted data.
         */
        fun handle(@Suppress("UNUSED_PARAMETER") ex: CorruptionException): f_2 = g_2.a()
    }
    private val corruptionHandler: m0.b_2<f_2> = m0.b_2<f_2>(
        produceNewData = CorruptionHandler::handle
    )

    /**
     * Saved values live under this name, so renaming it starts from an empty store.
     */
    val Context.dataStore: l0.g_2<f_2> by o0.a_2.b(
        name = "preference_store",
        corruptionHandler = corruptionHandler
    )

    /**
     * Reads the value stored under [key] from the context's data store.
     */
    suspend fun readValue(context: Context, key: IncludedBinding<*>): Any? {
        val store = context.dataStore
        return readFromStore(store, key)
    }

    suspend fun readFromStore(store: l0.g_2<f_2>, key: IncludedBinding<*>): Any? {
        // Chooses the typed key from the default's runtime type; any other default, including
        // null, uses the string key. A failed read returns the default.
        return when (key.defaultValue) {
            is Int -> SafeRun.getOrDefault({ na.g_2.q(store.data).b(h_2.e(key.name)) }, key.defaultValue)
            is Double -> SafeRun.getOrDefault({ na.g_2.q(store.data).b(h_2.c(key.name)) }, key.defaultValue)
            is Long -> SafeRun.getOrDefault({ na.g_2.q(store.data).b(h_2.f(key.name)) }, key.defaultValue)
            is Float -> SafeRun.getOrDefault({ na.g_2.q(store.data).b(h_2.d(key.name)) }, key.defaultValue)
            is Boolean -> SafeRun.getOrDefault({ na.g_2.q(store.data).b(h_2.a(key.name)) }, key.defaultValue)
            else -> SafeRun.getOrDefault({ na.g_2.q(store.data).b(h_2.g(key.name)) }, key.defaultValue)
        }
    }

    suspend fun writeValue(context: Context, key: IncludedBinding<*>, value: Any?) {
        val store = context.dataStore
        writeToStore(store, key, value)
    }

    suspend fun writeToStore(store: l0.g_2<f_2>, key: IncludedBinding<*>, value: Any?) {
        i_2.a(store) { p ->
            SafeRun.execute {
                // Chooses the key from the value's runtime type, not the key's default, so a
                // mismatched type is stored where reads never look. Any other type must be a
                // String or the cast fails.
                when (value) {
                    is Int -> p.i(h_2.e(key.name), value)
                    is Double -> p.i(h_2.c(key.name), value)
                    is Long -> p.i(h_2.f(key.name), value)
                    is Float -> p.i(h_2.d(key.name), value)
                    is Boolean -> p.i(h_2.a(key.name), value)
                    else -> p.i(h_2.g(key.name), value as String)
                }
            }
        }
    }
}
