/*
 * Stores the choices as parallel text and index arrays in its arguments, reads them back in
 * onCreateDialog, and answers the first tap with a ListItem built from both arrays at the tapped
 * position.
 */
package app.dialog.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.model.ListItem

/** A dialog that lists choices with the current one checked; picking one answers and closes it. */
class ListDialogFragment : DialogFragment() {
    private var callBack: ((ListItem) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val texts = args.getStringArray(ARG_TEXTS).orEmpty()
        // Missing arrays read as empty, which gives an empty list.
        val indexes = args.getIntArray(ARG_INDEXES) ?: IntArray(0)
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setSingleChoiceItems(texts, args.getInt(ARG_SELECTED)) { dialog, which ->
                callBack?.invoke(ListItem(texts[which], indexes[which]))
                // Cleared after the first answer, so later taps before the dismiss takes effect do
                // nothing; after recreation it is already null and a tap only closes the dialog.
                callBack = null
                dialog.dismiss()
            }
            .create()
    }

    companion object factory {
        private const val ARG_TITLE = "title"
        private const val ARG_TEXTS = "texts"
        private const val ARG_INDEXES = "indexes"
        private const val ARG_SELECTED = "selected"

        fun newInstance(
            title: String,
            listItems: List<ListItem>,
            selected: Int,
            callBack: (ListItem) -> Unit
        ): ListDialogFragment = ListDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putStringArray(ARG_TEXTS, listItems.map { it.text }.toTypedArray())
                putIntArray(ARG_INDEXES, listItems.map { it.index }.toIntArray())
                // selected is a position in the list, not an index value: with items ("A",3) and
                // ("B",7), selected 1 checks "B".
                putInt(ARG_SELECTED, selected)
            }
            this.callBack = callBack
        }
    }
}
