/*
 * Carries one dialog choice; id mirrors index and, not being a constructor property, is left out
 * of equality.
 */
package app.dialog.model

/** One choice of a list dialog: its text and its position in the list. */
data class ListItem(val text: String, val index: Int) {
    val id: Int get() = index
}
