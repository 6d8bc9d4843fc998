/*
 * Keeps typed values in one DataStore file named preference_store and replaces a corrupted file
 * with empty preferences. Reads and writes pick a typed DataStore key by the PreferenceKey's name.
 * Reads choose the key type from the runtime type of the default, and writes choose it from the
 * runtime type of the value. Each read takes the first snapshot of the data flow and passes the
 * looked-up value to SafeRun.getOrDefault together with the default.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.util.SafeRun
import kotlinx.coroutines.flow.first

object PrefsStore {
    private object CorruptionHandler {
        /**
         * The exception is not inspected; empty preferences replace the corrupted data.
         */
        fun handle(@Suppress("UNUSED_PARAMETER") ex: CorruptionException): Preferences = emptyPreferences()
    }
    /**
     * Built once per object, so the delegate below receives the same handler; a read after a
     * replacement finds no entries.
     */
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences> = ReplaceFileCorruptionHandler<Preferences>(
        produceNewData = CorruptionHandler::handle
    )

    /**
     * The delegate keeps a single store per process for this file name, as DataStore requires;
     * being a member extension, it is reachable outside this object through dataStoreOf.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "preference_store",
        corruptionHandler = corruptionHandler
    )

    fun dataStoreOf(context: Context): DataStore<Preferences> = context.dataStore

    /**
     * Reads the value stored under [key] from the context's data store.
     */
    suspend fun <T> readValue(context: Context, key: PreferenceKey<T>): T {
        val store = context.dataStore
        return readFromStore(store, key)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun <T> readFromStore(store: DataStore<Preferences>, key: PreferenceKey<T>): T {
        // Typing the default as Any? lets each branch smart-cast it; for
        // PreferenceKey("theme_value", 2) the Int branch looks up
        // intPreferencesKey("theme_value"). A null or String default takes the string branch; any
        // other type fails the String? cast outside SafeRun.
        return when (val default: Any? = key.defaultValue) {
            is Int -> SafeRun.getOrDefault({ store.data.first()[intPreferencesKey(key.name)] }, default)
            is Double -> SafeRun.getOrDefault({ store.data.first()[doublePreferencesKey(key.name)] }, default)
            is Long -> SafeRun.getOrDefault({ store.data.first()[longPreferencesKey(key.name)] }, default)
            is Float -> SafeRun.getOrDefault({ store.data.first()[floatPreferencesKey(key.name)] }, default)
            is Boolean -> SafeRun.getOrDefault({ store.data.first()[booleanPreferencesKey(key.name)] }, default)
            else -> SafeRun.getOrDefault({ store.data.first()[stringPreferencesKey(key.name)] }, default as String?)
        } as T
    }

    suspend fun writeValue(context: Context, key: PreferenceKey<*>, value: Any?) {
        val store = context.dataStore
        writeToStore(store, key, value)
    }

    suspend fun writeToStore(store: DataStore<Preferences>, key: PreferenceKey<*>, value: Any?) {
        // edit applies the block as one transaction and returns after the change is persisted.
        store.edit { p ->
            SafeRun.runSafely {
                // Chooses the key from the value's runtime type, not the key's default; keys match
                // by name alone, so a mismatched type replaces the entry that reads expect. Any
                // other type must be a String or the cast fails.
                when (value) {
                    is Int -> p[intPreferencesKey(key.name)] = value
                    is Double -> p[doublePreferencesKey(key.name)] = value
                    is Long -> p[longPreferencesKey(key.name)] = value
                    is Float -> p[floatPreferencesKey(key.name)] = value
                    is Boolean -> p[booleanPreferencesKey(key.name)] = value
                    else -> p[stringPreferencesKey(key.name)] = value as String
                }
            }
        }
    }
}
