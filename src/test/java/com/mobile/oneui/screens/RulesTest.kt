/*
 * Checks three rules the screens depend on. A stored premium flag is cleared once the app starts
 * and billing reports no purchase. Adding to the block list through ExceptionRepository merges
 * with the apps already on it. The width and height controls do not step past the bounds read from
 * resources.
 */
package com.mobile.oneui.screens

import app.exception.ExceptionRepository
import app.notify.model.BlockedApp
import com.mobile.oneui.R
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.feature.display.DisplayFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest : AppRun() {

    @Test
    fun premiumIsFalseUntilBillingReportsAPurchase() {
        assertFalse(read(settings.premium))
        // The flag is set before openApp, so clearing it can only come from the app's start.
        offMainLooper { settings.premium.set(true) }

        openApp()

        // Billing answered: nothing bought, so a premium flag left from before is false again.
        check(runUntil { !read(settings.premium) })
        assertFalse(read(settings.premium))
    }

    @Test
    fun addingToTheBlockListKeepsTheAppsAlreadyOnIt() = runBlocking {
        val repository = ExceptionRepository(blockList)
        repository.addAll(listOf(BlockedApp("a.chat"), BlockedApp("b.mail")))

        repository.addAll(listOf(BlockedApp("b.mail"), BlockedApp("c.news")))

        // b.mail is added twice but appears once. Sorting makes the comparison independent of the
        // order in which the repository returns apps.
        assertEquals(listOf("a.chat", "b.mail", "c.news"), repository.blockedApps().map { it.pkName }.sorted())
    }

    @Test
    fun widthAndHeightStayWithinTheirBounds() {
        val activity = openApp()
        val min = activity.resources.getInteger(R.integer.first_index)
        val max = activity.resources.getInteger(R.integer.second_index)
        // Width sits at its maximum and height at its minimum, so the plus and minus icons below
        // would push each one out of range.
        offMainLooper { settings.widthValue.set(max); settings.heightValue.set(min) }
        val view = (activity.tapTo(R.id.controls_layout, R.id.rowTwoDestination) as DisplayFragment).binding
        check(runUntil { view.secondSeekBar.progress == max && view.seekBarStart.progress == min })

        view.secondIconEnd.performClick()
        view.iconStart.performClick()
        // The result is ignored; this is a bounded wait that gives a stray event time to appear
        // before the empty-list assert.
        runUntil(500) { configEvents().isNotEmpty() }

        assertEquals(max, read(settings.widthValue))
        assertEquals(min, read(settings.heightValue))
        assertEquals(emptyList<Any>(), configEvents())
        for (bar in listOf(view.secondSeekBar, view.seekBarStart)) assertEquals(min to max, bar.min to bar.max)
    }
}
