/*
 * Covers the block list screen and Choose app through the app's own database and settings. Rows
 * are seeded straight into the exceptions table, and the block list is reached by navigating to
 * its destination. The tests check what the rows show, what a remove or Done writes back, and
 * where Add leads for premium and for unpaid users.
 */
package com.mobile.oneui.screens

import android.animation.AnimatorSet
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import app.notify.model.BlockedApp
import com.mobile.oneui.R
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.OneUIActivity
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The block list (the `exceptions` table) and Choose app, which adds to it. */
@RunWith(RobolectricTestRunner::class)
class BlockListTest : AppRun() {
    private fun OneUIActivity.openBlockList(): BlockNotificationFragment {
        // Navigates straight to the destination instead of going through a dashboard row.
        navController.navigate(R.id.askConfirmedDestination)
        check(runUntil { shows(R.id.askConfirmedDestination) })
        return screen() as BlockNotificationFragment
    }

    @Test
    fun listShowsLabelAndIconRemovesARowAndAddGoesToChooseAppForPremium() {
        val chatIcon = installApp("com.example.chat", "Chat")
        installApp("com.example.mail", "Mail")
        offMainLooper { blockList.insertAll(listOf(BlockedApp("com.example.chat"), BlockedApp("com.example.mail"))) }
        val activity = openApp()
        val list = activity.openBlockList()
        val rows = list.binding.recyclerView
        assertTrue(runUntil { rows.titles(R.id.itemTitle).sorted() == listOf("Chat", "Mail") })
        // assertSame demands the exact drawable installed as the app's icon, not an equal one.
        assertSame(chatIcon, rows.row(R.id.itemTitle, "Chat").findViewById<ImageView>(R.id.itemIcon).drawable)

        // The end icon removes the row from the list and from the table.
        rows.row(R.id.itemTitle, "Chat").findViewById<View>(R.id.itemEndIcon).performClick()
        assertTrue(runUntil { rows.titles(R.id.itemTitle) == listOf("Mail") })
        assertEquals(listOf(BlockedApp("com.example.mail")), offMainLooper { blockList.getAll() })

        // With premium set, Add goes straight to Choose app.
        offMainLooper { settings.premium.set(true) }
        list.binding.addButton.performClick()
        assertTrue(runUntil { activity.shows(R.id.chooseAppDestination) })
    }

    @Test
    fun addOffersTheUpgradeFirstToUnpaidUsers() {
        val activity = openApp()
        val list = activity.openBlockList()
        // With an empty list, the guide text shows.
        assertTrue(runUntil { list.binding.guideSelectApps.isShown })

        list.binding.addButton.performClick()
        // For an unpaid user Add first shows a dialog; its negative button still leads on to
        // Choose app.
        dialog(list, "SelectListDialog").tap(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(runUntil { activity.shows(R.id.chooseAppDestination) })
        activity.onBackPressedDispatcher.onBackPressed()
        check(runUntil { activity.shows(R.id.askConfirmedDestination) })

        val again = activity.screen() as BlockNotificationFragment
        // The answered prompt is gone for good: it does not show again on the way back.
        assertTrue(again.childFragmentManager.fragments.isEmpty())
        again.binding.addButton.performClick()
        dialog(again, "SelectListDialog").tap(DialogInterface.BUTTON_POSITIVE)
        // The positive button leads to the rowNine destination instead.
        assertTrue(runUntil { activity.shows(R.id.rowNineDestination) })
    }

    @Test
    fun chooseAppListsLaunchableAppsNotBlockedAndDoneAddsTheChecked() {
        installApp("com.example.chat", "Chat")
        installApp("com.example.mail", "Mail")
        installApp("com.example.zoo", "Zoo")
        installApp("com.example.service", "Service", launchable = false)
        offMainLooper { blockList.insertAll(listOf(BlockedApp("com.example.chat"))) }
        val activity = openApp()
        offMainLooper { settings.premium.set(true) }
        activity.openBlockList().binding.addButton.performClick()
        check(runUntil { activity.shows(R.id.chooseAppDestination) })
        val choose = activity.screen() as ChooseAppFragment
        val rows = choose.binding.rvChooseApps
        // Chat is already blocked and Service has no launcher activity, so only Mail and Zoo are
        // listed, in label order.
        assertTrue(runUntil { rows.titles(R.id.itemTitle) == listOf("Mail", "Zoo") })
        // The spinner turns with one pair of animators, however often it is measured.
        val spinner = ReflectionHelpers.getField<AnimatorSet>(choose.binding.loadingView, "animatorSet")
        assertEquals(2, spinner.childAnimations.size)

        rows.row(R.id.itemTitle, "Zoo").performClick()
        // Done shows once a row is checked.
        assertTrue(choose.binding.includedLayout.menuDone.isShown)
        choose.binding.includedLayout.menuDone.performClick()

        assertTrue(runUntil { activity.shows(R.id.askConfirmedDestination) })
        // Done adds the checked Zoo next to the Chat row already stored.
        assertEquals(setOf("com.example.chat", "com.example.zoo"), offMainLooper { blockList.getAll() }.map { it.pkName }.toSet())
    }
}
