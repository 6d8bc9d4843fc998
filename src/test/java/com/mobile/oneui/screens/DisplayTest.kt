/*
 * Drives the display screen: it opens the screen, waits for the stored width and height to appear
 * in their labels, and then works each control in turn. The controls are three rows with their
 * list dialogs, a key step on the width bar, and the width-plus and height-minus icons. After each
 * step it waits for a config event carrying that control's field. The closing asserts then compare
 * the stored settings, the exact values sent for each field, and what the labels show.
 */
package com.mobile.oneui.screens

import android.view.KeyEvent
import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.display.DisplayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Display: allow move, always show, lock screen, bubble width and height; each saved and sent. */
@RunWith(RobolectricTestRunner::class)
class DisplayTest : AppRun() {

    @Test
    fun eachControlSavesItsSettingAndSendsItsField() {
        val screen = openApp().tapTo(R.id.controls_layout, R.id.rowTwoDestination) as DisplayFragment
        val view = screen.binding
        val width = read(settings.widthValue)
        val height = read(settings.heightValue)
        // Before any control is touched, the labels show the stored values: secondLabelEnd carries
        // the width and labelEnd carries the height.
        assertTrue(runUntil { view.secondLabelEnd.text == "$width" && view.labelEnd.text == "$height" })

        view.settingsRow.performClick()
        // Kotlin's check throws IllegalStateException when runUntil gives false, so a control that
        // never sends its field fails the test here rather than in the final asserts.
        check(runUntil { configEvents().any { it.moveEnable != null } })
        view.rangeRow.performClick()
        // Option 1 of this list ends as alwaysShow false, and option 0 of the lock-screen list
        // below ends as showWhenLock true, which the closing asserts require.
        dialog(screen, "SelectListDialog").pick(1)
        check(runUntil { configEvents().any { it.showEnable != null } })
        view.secondRow.performClick()
        dialog(screen, "SelectListDialog").pick(0)
        check(runUntil { configEvents().any { it.showWhenLock != null } })
        // The user moves the width bar by a key step.
        view.secondSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // The progress is read right after the key press; the later assert that it exceeds the
        // starting width shows the key step raised it.
        val dragged = view.secondSeekBar.progress
        check(runUntil { configEvents().any { it.smallW != null } })
        view.secondIconEnd.performClick()
        // The count waits for a second smallW event, which comes from the plus icon. With a key
        // step to 11, smallW is sent as 11.0 and then 12.0.
        check(runUntil { configEvents().count { it.smallW != null } == 2 })
        view.iconStart.performClick()
        check(runUntil { configEvents().any { it.smallH != null } })

        assertEquals(true, read(settings.allowMove))
        assertEquals(false, read(settings.alwaysShow))
        assertEquals(true, read(settings.showWhenLock))
        assertEquals(dragged + 1, read(settings.widthValue))
        assertTrue(dragged > width)
        assertEquals(height - 1, read(settings.heightValue))
        val sent = configEvents()
        assertEquals(listOf(true), sent.mapNotNull { it.moveEnable })
        assertEquals(listOf(false), sent.mapNotNull { it.showEnable })
        assertEquals(listOf(true), sent.mapNotNull { it.showWhenLock })
        assertEquals(listOf(dragged.toFloat(), dragged + 1f), sent.mapNotNull { it.smallW })
        assertEquals(listOf(height - 1f), sent.mapNotNull { it.smallH })
        assertTrue(runUntil { view.secondLabelEnd.text == "${dragged + 1}" && view.secondSeekBar.progress == dragged + 1 })
        assertEquals(view.titleText.text, screen.getString(R.string.disabled))
        assertEquals(view.secondTitle.text, screen.getString(R.string.on))
    }
}
