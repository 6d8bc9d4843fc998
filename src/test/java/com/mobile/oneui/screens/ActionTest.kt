/*
 * Opens the Action screen from the dashboard, sets both swipe actions through the list dialog and
 * flips the long-touch switch. It then checks the stored settings and the labels the screen shows.
 * The dialog offers one row per entry of the layoutMain array, and the index of the picked row is
 * what gets stored.
 */
package com.mobile.oneui.screens

import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.action.ActionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Action: the two swipe actions from the list of action names, and the long-touch toggle. */
@RunWith(RobolectricTestRunner::class)
class ActionTest : AppRun() {

    @Test
    fun swipesArePickedFromTheActionNamesAndLongTouchFlips() {
        val screen = openApp().tapTo(R.id.row_three, R.id.rowThreeDestination) as ActionFragment
        val names = screen.resources.getStringArray(R.array.layoutMain)
        // Read before any tap, so the flip can be checked as a change whatever the starting value.
        val longTouch = read(settings.longTouchDs)

        screen.binding.row1.performClick()
        val right = dialog(screen, "SelectListDialog")
        assertEquals(names.size, right.listView.count)
        right.pick(2)
        // check throws IllegalStateException when runUntil times out, so the test fails at this
        // step instead of at a later assertion.
        check(runUntil { read(settings.swipeRightDs) == 2 })
        screen.binding.row2.performClick()
        dialog(screen, "SelectListDialog").pick(9)
        check(runUntil { read(settings.swipeLeftDs) == 9 })
        screen.binding.row4.performClick()
        check(runUntil { read(settings.longTouchDs) != longTouch })

        // The labels must show the names at the stored indexes 2 and 9, and the switch the flipped
        // value.
        assertTrue(runUntil {
            screen.binding.label1.text == names[2] && screen.binding.label2.text == names[9] &&
                screen.binding.switchButton.isChecked == !longTouch
        })
    }
}
