/*
 * Binds one named preference to a typed key and exposes it as a Flow, a one-shot read and a
 * suspending write over the DataStore passed in. flow is the source of every read: get takes its
 * first value, and the alias methods return or call the same members.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * One stored setting: the typed key is chosen by the default's type, a missing entry reads as the
 * default.
 */
class DataStoreFlow<T>(private val dataStore: DataStore<Preferences>, name: String, private val defaultValue: T) {
    /**
     * A default that is none of the five number or boolean types, null included, gets a String
     * key; for example, default 0 picks an Int key and 0L a Long one.
     */
    @Suppress("UNCHECKED_CAST")
    private val key: Preferences.Key<T> = when (defaultValue) {
        is Boolean -> booleanPreferencesKey(name)
        is Int -> intPreferencesKey(name)
        is Long -> longPreferencesKey(name)
        is Float -> floatPreferencesKey(name)
        is Double -> doublePreferencesKey(name)
        else -> stringPreferencesKey(name)
    } as Preferences.Key<T>

    /**
     * Emits again whenever any key in the store changes, not only this one.
     */
    val flow: Flow<T> = dataStore.data.map { it[key] ?: defaultValue }

    suspend fun get(): T = flow.first()

    suspend fun set(value: T) {
        dataStore.edit { it[key] = value }
    }

    // Names callers use for flow and set.
    fun flow(): Flow<T> = flow
    fun asFlow(): Flow<T> = flow
    suspend fun save(value: T) = set(value)
}
