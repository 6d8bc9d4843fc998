/*
 * Shows a yes/no dialog about blocking one app's notifications, with the app's label in the
 * message. A button runs answer, which uses the handler once, writes the block on yes and then
 * reports the choice. Any dismissal then finishes the host activity. An instance the system
 * recreates has no handler, so it removes itself and is marked stale, which leaves the host open.
 */
package notificationui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.notify.model.BlockedApp
import app.util.AvatarFormatter
import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The "Ask" dialog: whether to block the notifications of [packageName] from the bubble. Yes puts
 * the app on the block list; the answer goes to [onResult]; cancelling answers nothing. The dialog
 * closes the activity hosting it.
 */
class AskBlockDialog @JvmOverloads constructor(
    private val packageName: String = "",
    private var onResult: ((Boolean) -> Unit)? = null
) : DialogFragment() {
    /**
     * Set only for a recreated instance; it keeps onDismiss from finishing the activity that will
     * show the new dialog.
     */
    private var stale = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without its answer handler: the host shows a new dialog.
        if (onResult == null) {
            stale = true
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val label = AvatarFormatter.label(requireContext(), packageName)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.ask_block_title)
            .setMessage(getString(R.string.ask_block_message, label))
            .setPositiveButton(R.string.ask_block_confirm) { _, _ -> answer(true) }
            .setNegativeButton(R.string.ask_block_decline) { _, _ -> answer(false) }
            .create()
    }

    private fun answer(block: Boolean) {
        // Clearing the handler before calling it makes the answer run at most once; any later
        // click returns here.
        val callback = onResult ?: return
        onResult = null
        if (block) blockApp()
        callback(block)
    }

    /** Puts the app on the block list; the write outlives this dialog and the activity it closes. */
    private fun blockApp() {
        // Without a OneUIDialogActivity host nothing is written, yet the caller still hears true.
        val repository = (activity as? OneUIDialogActivity)?.exceptionRepository ?: return
        // The scope is made for this one write and nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch { repository.addAll(listOf(BlockedApp(packageName))) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!stale) activity?.finish()
    }
}
