/*
 * Builds an AlertDialog from its argument bundle and routes button presses and cancellation
 * through deliver to the callback passed to newInstance. The bundle survives recreation, but the
 * callback does not, since it is kept only as a plain field.
 */
package app.dialog.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a title, a message and one or two buttons. The callback hears true for the primary
 * button, false for the secondary one or when the dialog is cancelled. Without a secondary text
 * (a dialog opened from the navigation graph) it only informs.
 */
class ConfirmDialogFragment : DialogFragment() {
    /**
     * Set only by newInstance; null after recreation or after the first answer.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Missing title or message strings read as null, so the dialog shows none; a missing
        // primary text falls back to the platform OK label.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_PRIMARY) ?: getString(android.R.string.ok)) { _, _ -> deliver(true) }
        args.getString(ARG_SECONDARY)?.let { builder.setNegativeButton(it) { _, _ -> deliver(false) } }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, such as a back press, answers false.
        deliver(false)
    }

    /**
     * Answers once; a dialog restored after its screen was recreated has no one to answer. It
     * leaves its screen before answering: an answer that navigates away would otherwise keep it
     * there, to show again, answerless, when the user comes back.
     */
    private fun deliver(confirmed: Boolean) {
        val callback = onResult ?: return
        // Cleared before the callback runs, so a cancel or second press that comes during or after
        // it returns early instead of answering twice.
        onResult = null
        dismissAllowingStateLoss()
        callback(confirmed)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_PRIMARY = "primaryButtonText"
        private const val ARG_SECONDARY = "secondaryButtonText"

        fun newInstance(
            title: String,
            message: String,
            primaryButtonText: String,
            secondaryButtonText: String,
            onResult: (Boolean) -> Unit
        ): ConfirmDialogFragment = ConfirmDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_PRIMARY, primaryButtonText)
                putString(ARG_SECONDARY, secondaryButtonText)
            }
            this.onResult = onResult
        }
    }
}
