/*
 * Feeds notifications straight into the service's handleNotification and checks how they land in
 * the message list and the ongoing list. Each forward gives the service's dispatcher a turn and
 * then idles the host, so the lists have settled before a test reads them. Ongoing items carry a
 * category and the ongoing flag. A media item also gets a MediaSession whose controller is
 * registered with the shadowed MediaSessionManager, so the forwarder finds a session for that
 * package.
 */
package com.mobile.oneui.bubble

import android.app.Notification
import android.content.ContextWrapper
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.service.notification.StatusBarNotification
import app.notification.sync.handleNotification
import app.notify.model.ServiceEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** NotificationForwarder's rules for the bubble's message and ongoing lists. */
@RunWith(RobolectricTestRunner::class)
class NotificationForwarderTest {
    private lateinit var host: BubbleHost
    private val messages get() = host.service.notificationList
    private val ongoing get() = host.service.sessionList

    @Before
    fun startServices() {
        host = BubbleHost()
    }

    @After
    fun stopServices() = host.destroy()

    /** Hands [sbn] to the forwarder and waits for the lists to change. */
    private fun forward(sbn: StatusBarNotification, isPost: Boolean = true) {
        host.service.handleNotification(ServiceEvent.NotificationEvent(sbn, isPost))
        // An empty block run on the service's dispatcher returns only after that dispatcher picks
        // it up; host.idle then runs whatever was posted to the main looper.
        runBlocking(host.service.dispatcher) {}
        host.idle()
    }

    private fun ongoing(id: Int, pkg: String, category: String, title: String = "Now") =
        host.notification(id, title, "", pkg) { setCategory(category).setOngoing(true) }

    private fun playing(pkg: String, state: Int): MediaController {
        // The wrapper overrides only getPackageName, so the session reports pkg as its owner,
        // which ties it to notifications from that package.
        val session = MediaSession(object : ContextWrapper(host.app) { override fun getPackageName() = pkg }, "player")
        return session.controller.also {
            shadowOf(it).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song").build())
            shadowOf(it).setPlaybackState(PlaybackState.Builder().setState(state, 0, 1f).build())
            // Adding the controller to the shadowed MediaSessionManager puts it among the
            // controllers the manager reports.
            shadowOf(host.app.getSystemService(MediaSessionManager::class.java)).addController(it)
        }
    }

    @Test
    fun aRepostedMessageGetsItsNewTextAppendedAndOtherNotificationsReplaced() {
        forward(host.notification(1, "Ann", "Lunch?"))
        forward(host.notification(1, "Ann", "At noon"))
        // A repost under the same id joins its new text to the old text with a newline.
        assertEquals("Lunch?\nAt noon", messages.single().text)
        // Text already held is not added again; the repost's text stands alone then.
        forward(host.notification(1, "Ann", "At noon"))
        assertEquals("At noon", messages.single().text)

        forward(host.notification(2, "Inbox", "3 new mails") { setCategory(Notification.CATEGORY_EMAIL) })
        forward(host.notification(2, "Inbox", "4 new mails") { setCategory(Notification.CATEGORY_EMAIL) })
        // An email-category repost replaces the old text instead of appending. Newest first: the
        // inbox, posted after Ann, leads the list.
        assertEquals(listOf("4 new mails", "At noon"), messages.map { it.text })
    }

    @Test
    fun theNewestMessageComesFirstAndTheListKeepsTwenty() {
        for (id in 1..21) forward(host.notification(id, "Chat $id", "Message $id"))
        // After 21 posts the list is capped at 20; Chat 1, the oldest, is dropped and the rest run
        // from 21 down to 2.
        assertEquals(20, messages.size)
        assertEquals((21 downTo 2).map { "Chat $it" }, messages.map { it.title })

        forward(host.notification(10, "Chat 10", "Again"))
        // Reposting id 10 moves its entry to the front instead of adding a second one.
        assertEquals(listOf("Chat 10", "Chat 21"), messages.take(2).map { it.title })
        assertTrue(messages.size <= 20)
    }

    @Test
    fun aRemovedNotificationLeavesTheListThatHeldIt() {
        val message = host.notification(1, "Ann", "Lunch?")
        val timer = ongoing(2, "com.example.clock", Notification.CATEGORY_STOPWATCH)
        forward(message)
        forward(timer)
        // Removing the message (isPost false) empties the message list while the timer stays in
        // the ongoing list.
        forward(message, isPost = false)
        assertTrue(messages.isEmpty())
        assertEquals(1, ongoing.size)
        forward(timer, isPost = false)
        assertTrue(ongoing.isEmpty())
    }

    @Test
    fun aCallStaysFirstAndARepostedOngoingItemKeepsItsPlace() {
        forward(ongoing(1, "com.example.phone", Notification.CATEGORY_CALL))
        forward(ongoing(2, "com.example.clock", Notification.CATEGORY_STOPWATCH))
        forward(ongoing(3, "com.example.maps", Notification.CATEGORY_NAVIGATION))
        // The call leads; the rest go newest first, so maps, posted after clock, sits before it.
        assertEquals(listOf("com.example.phone", "com.example.maps", "com.example.clock"), ongoing.map { it.pkName })

        val before = ongoing[2].contentView
        forward(ongoing(2, "com.example.clock", Notification.CATEGORY_STOPWATCH, title = "Later"))
        assertEquals(listOf("com.example.phone", "com.example.maps", "com.example.clock"), ongoing.map { it.pkName })
        // The reposted clock keeps third place but gets a new content view object; ongoing items
        // never enter the message list.
        assertNotSame(before, ongoing[2].contentView)
        assertTrue(messages.isEmpty())
    }

    @Test
    fun aMediaItemNeedsItsSessionAndComesFirstOnlyWhilePlaying() {
        val music = ongoing(1, "com.example.music", Notification.CATEGORY_TRANSPORT)
        forward(music)
        // With no media session for its package, the transport item is dropped.
        assertTrue(ongoing.isEmpty())

        val controller = playing("com.example.music", PlaybackState.STATE_PAUSED)
        forward(music)
        forward(ongoing(2, "com.example.clock", Notification.CATEGORY_STOPWATCH))
        // While paused, the media item sits behind the clock posted after it.
        assertEquals(listOf("com.example.clock", "com.example.music"), ongoing.map { it.pkName })

        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build())
        forward(music)
        // Once the session plays, a repost moves music to the front and its entry takes the
        // controller's playing state.
        assertEquals(listOf("com.example.music", "com.example.clock"), ongoing.map { it.pkName })
        assertEquals(PlaybackState.STATE_PLAYING, ongoing[0].state)

        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build())
        forward(ongoing(2, "com.example.clock", Notification.CATEGORY_STOPWATCH))
        forward(music)
        // Paused again, music keeps first place through reposts of both items, and its state
        // follows the controller to paused.
        assertEquals(listOf("com.example.music", "com.example.clock"), ongoing.map { it.pkName })
        assertEquals(PlaybackState.STATE_PAUSED, ongoing[0].state)
    }

    @Test
    fun aNotificationWithNeitherTitleNorTextCountsOnlyWhenOngoing() {
        forward(host.notification(1, "", ""))
        // A plain notification with neither title nor text is dropped.
        assertTrue(messages.isEmpty())
        forward(ongoing(2, "com.example.sync", Notification.CATEGORY_PROGRESS, title = ""))
        // The same emptiness is kept when the item is ongoing.
        assertEquals(listOf("com.example.sync"), ongoing.map { it.pkName })
    }
}
