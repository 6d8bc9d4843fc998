/*
 * Lets this package name the dialog module's ListItem without importing it.
 */
package model

typealias ListItem = app.dialog.model.ListItem
