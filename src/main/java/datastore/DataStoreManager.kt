/*
 * Another name for AppSettings; both names refer to one type, so code may use either.
 */
package datastore

typealias DataStoreManager = app.settings.AppSettings
