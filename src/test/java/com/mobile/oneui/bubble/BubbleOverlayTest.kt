/*
 * Checks how BubbleOverlay sizes, places and shows the bubble window, driving it through a
 * BubbleHost that owns the service and posts notifications into it. Each test starts from a fresh
 * host whose bubble is set to 100 by 30, and destroys that host afterwards so no window or service
 * carries into the next test. The tests call layoutBubble, isAnimatedAdd, updateBubble and
 * hideBubble directly. They read the outcome off the bubble view's layout params, its minimum
 * width and the service's shown flag.
 */
package com.mobile.oneui.bubble

import android.app.KeyguardManager
import android.app.Notification
import android.view.Gravity
import android.view.View
import app.di.DimenIds
import app.notification.sync.AddMode
import app.notification.sync.BubbleOverlay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** BubbleOverlay's rules for the bubble window: its size and place, when it widens, when it is drawn. */
@RunWith(RobolectricTestRunner::class)
class BubbleOverlayTest {
    private lateinit var host: BubbleHost
    private val service get() = host.service
    /**
     * Read afresh on every access, so it always reflects the latest layout call; the !! throws if
     * the bubble view or its params have not been made yet.
     */
    private val params get() = service.bubbleSmall!!.viewParams!!
    private val screenWidth get() = host.app.resources.displayMetrics.widthPixels

    @Before
    fun startServices() {
        host = BubbleHost()
        // The fixed 100 by 30 size is what every expected width and height below is traced from.
        service.bubbleWidth = 100f
        service.bubbleHeight = 30f
    }

    @After
    fun stopServices() = host.destroy()

    private fun postMessageAndOngoing() {
        host.post(1, "Ann", "Lunch?")
        host.post(2, "Timer", "04:59", pkg = "com.example.clock") { setCategory(Notification.CATEGORY_STOPWATCH).setOngoing(true) }
        // Waits until both lists hold an item, so the bubble has one message and one ongoing item,
        // the case that needs room for a second avatar.
        host.runUntil { service.notificationList.isNotEmpty() && service.sessionList.isNotEmpty() }
    }

    @Test
    fun collapsedTheBubbleHasItsSetSizeAndPlaceAndMakesRoomForASecondAvatar() {
        service.offsetX = 12
        BubbleOverlay.layoutBubble(service, false)
        assertEquals(listOf(100, 30, Gravity.TOP, 12), listOf(params.width, params.height, params.gravity, params.x))
        assertEquals(100, service.bubbleSmall!!.minimumWidth)

        postMessageAndOngoing()
        BubbleOverlay.layoutBubble(service, false)
        val elevation = service.resources.getDimensionPixelSize(DimenIds.dimenElevation)
        // With two items the width grows by one bubble height plus the elevation: 100 + 30 +
        // elevation.
        assertEquals(100 + 30 + elevation, params.width)
    }

    @Test
    fun widenedTheBubbleTakesFourFifthsOfTheScreenCentredAndIsTaller() {
        BubbleOverlay.layoutBubble(service, true)
        // Widened, the height becomes 40 against the set 30, and the minimum width becomes 125, a
        // quarter over the set 100.
        assertEquals(listOf(screenWidth * 4 / 5, 40, Gravity.TOP or Gravity.CENTER_HORIZONTAL, -1), listOf(params.width, params.height, params.gravity, params.x))
        assertEquals(125, service.bubbleSmall!!.minimumWidth)
        // Its least width is a quarter more than its size, but within the screen's margin.
        service.bubbleWidth = 1000f
        BubbleOverlay.layoutBubble(service, true)
        // 1000 plus a quarter is 1250, wider than the screen, so the minimum width stops at the
        // screen width less the margin.
        assertEquals(screenWidth - service.resources.getDimensionPixelSize(DimenIds.dimenMargin), service.bubbleSmall!!.minimumWidth)
    }

    @Test
    fun onlyANewMessageOrInstantItemWidensTheBubbleAndNotOnTheLockScreen() {
        assertTrue(BubbleOverlay.isAnimatedAdd(service, AddMode.ADD_MSG))
        assertTrue(BubbleOverlay.isAnimatedAdd(service, AddMode.ADD_INSTANT))
        for (mode in listOf(null, AddMode.NONE, AddMode.UPDATE_MSG, AddMode.REMOVE_MSG, AddMode.ADD_ONGOING, AddMode.UPDATE_ONGOING)) {
            assertFalse("$mode", BubbleOverlay.isAnimatedAdd(service, mode))
        }
        // Locking the keyguard through Robolectric's shadow turns off widening, even for ADD_MSG.
        shadowOf(host.app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        assertFalse(BubbleOverlay.isAnimatedAdd(service, AddMode.ADD_MSG))

        host.post(1, "Ann", "Lunch?")
        host.runUntil { service.notificationList.isNotEmpty() }
        // With the keyguard still locked, an ADD_MSG update keeps the collapsed width of 100 and
        // hides the title text.
        BubbleOverlay.updateBubble(service, AddMode.ADD_MSG)
        assertEquals(100, params.width)
        assertEquals(View.GONE, service.smallBinding!!.titleText.visibility)
    }

    @Test
    fun theBubbleGoesWhenIdleWithoutAlwaysShowAndIsNotDrawnInLandscape() {
        // Without always-show, an empty bubble stays hidden; posting items is what brings it up.
        service.isAlwaysShown = false
        BubbleOverlay.updateBubble(service)
        assertFalse(service.isOverlayShown)
        postMessageAndOngoing()
        assertTrue(service.isOverlayShown)

        BubbleOverlay.hideBubble(service)
        // The "+land" qualifier switches the emulated configuration to landscape, where even an
        // ADD_MSG update draws nothing.
        RuntimeEnvironment.setQualifiers("+land")
        BubbleOverlay.updateBubble(service, AddMode.ADD_MSG)
        assertFalse(service.isOverlayShown)
        // hideBubble removed the earlier window, and the landscape update added none.
        assertTrue(host.windows.isEmpty())
    }
}
