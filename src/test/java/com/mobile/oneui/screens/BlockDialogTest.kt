/*
 * Starts OneUIDialogActivity for one installed app, answers its Ask dialog and follows the
 * activity it starts into the main app. The answer helper checks that the message names the app by
 * its label, taps a button, waits for the dialog activity to finish, and builds OneUIActivity from
 * the intent it started. Block must land on the block list with the app stored; Keep must land on
 * the declined destination with nothing stored.
 */
package com.mobile.oneui.screens

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.mobile.oneui.R
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Block this app?": the dialog activity the bubble opens for one app, and where its answers lead. */
@RunWith(RobolectricTestRunner::class)
class BlockDialogTest : AppRun() {
    /** Answers the dialog for com.example.chat with [button]; the app opens where the answer leads. */
    private fun answer(button: Int): OneUIActivity {
        val app = RuntimeEnvironment.getApplication()
        installApp("com.example.chat", "Chat")
        // The BLOCK_PK_NAME extra names the app the dialog asks about.
        val intent = Intent(app, OneUIDialogActivity::class.java).putExtra("BLOCK_PK_NAME", "com.example.chat")
        val ask = Robolectric.buildActivity(OneUIDialogActivity::class.java, intent).setup().get()
        val dialog = dialog(ask.supportFragmentManager, "Ask")
        // The message shows the label "Chat", not the package name.
        assertEquals(app.getString(R.string.ask_block_message, "Chat"), dialog.findViewById<TextView>(android.R.id.message)!!.text)

        dialog.tap(button)
        assertTrue(runUntil { ask.isFinishing })
        // The app's own pending intent: the system names the app as its sender, which the deep link needs.
        val link = Robolectric.buildActivity(OneUIActivity::class.java, shadowOf(app).nextStartedActivity)
        shadowOf(link.get()).setCallingPackage(app.packageName)
        return link.setup().get()
    }

    @Test
    fun blockOpensTheBlockListWithTheApp() {
        val activity = answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(runUntil { activity.shows(R.id.askConfirmedDestination) })
        val list = activity.screen() as BlockNotificationFragment
        assertTrue(runUntil { list.binding.recyclerView.titles(R.id.itemTitle) == listOf("Chat") })
        // The database is queried off the main looper, and the stored row holds only the package
        // name.
        assertEquals(listOf("com.example.chat"), offMainLooper { blockList.getAll() }.map { it.pkName })
    }

    @Test
    fun keepOpensHomeAndBlocksNothing() {
        val activity = answer(DialogInterface.BUTTON_NEGATIVE)

        assertTrue(runUntil { activity.shows(R.id.askDeclinedDestination) })
        // Declining writes nothing to the exceptions table.
        assertEquals(emptyList<String>(), offMainLooper { blockList.getAll() }.map { it.pkName })
    }
}
