/*
 * Lets this package name DataStoreFlow as PreferenceValue without an import.
 */
package preference

typealias PreferenceValue<T> = app.datastore.DataStoreFlow<T>
