/*
 * Exercises the bubble overlay end to end through BubbleHost: notifications posted to the
 * listener, events from the settings screens, broadcasts and touches, with results read from the
 * service's lists, its windows and Robolectric shadows. Each test builds its own host into the
 * lateinit field, which stopServices destroys afterwards, so a test that never assigns it fails
 * there too. expand, row and collapsed wrap the repeated open, bind and close steps, and runFor
 * replaces host.pass where a timer follows real time.
 */
package com.mobile.oneui.bubble

import android.accessibilityservice.AccessibilityService
import android.app.KeyguardManager
import android.app.Notification
import android.app.PendingIntent
import android.app.RemoteInput
import android.bluetooth.BluetoothDevice
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.notify.model.BlockedApp
import app.notify.model.ServiceEvent
import com.mobile.oneui.R
import com.mobile.oneui.databinding.BubbleExpandOngoingContentBinding
import com.mobile.oneui.databinding.BubbleMediaContentBinding
import com.mobile.oneui.databinding.BubbleMsgContentBinding
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.feature.overlay.BubbleExpandMsg
import com.mobile.oneui.presentation.feature.overlay.BubbleOngoing
import com.mobile.oneui.presentation.feature.overlay.BubbleTrash
import kotlinx.coroutines.runBlocking
import me.relex.circleindicator.CircleIndicator2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import recycler.BindingViewHolder

/** Each bubble job run from notifications handed to the listener and touches on the overlay windows. */
@RunWith(RobolectricTestRunner::class)
class BubbleJobsTest {
    private lateinit var host: BubbleHost

    @After
    fun stopServices() = host.destroy()

    /**
     * Builds a ChangeConfigEvent with only the named settings set; the second, seventh and eighth
     * arguments are always null here.
     */
    private fun config(
        appEnable: Boolean? = null, width: Float? = null, height: Float? = null, alwaysShow: Boolean? = null,
        move: Boolean? = null, showWhenLock: Boolean? = null, delete: Boolean? = null, bluetooth: Boolean? = null
    ) = ServiceEvent.ChangeConfigEvent(appEnable, null, width, height, alwaysShow, move, null, null, showWhenLock, delete, bluetooth)

    /** Taps the bubble and returns the expanded list it opens. */
    private inline fun <reified T : View> expand(): T {
        host.tap(host.service.bubbleSmall!!)
        host.pass(100)
        // single() demands exactly one window, so the small bubble must have given way to the
        // list; the cast then checks its kind.
        return host.windows.single() as T
    }

    private fun RecyclerView.row(position: Int): Any {
        // Scrolling first makes the row's holder exist; findViewHolderForAdapterPosition returns
        // null for a position not laid out, and the cast would fail.
        scrollToPosition(position)
        host.pass(100)
        return (findViewHolderForAdapterPosition(position) as BindingViewHolder).binding
    }

    private fun BubbleExpandMsg.row(position: Int) =
        findViewById<RecyclerView>(R.id.recyclerView).row(position) as BubbleMsgContentBinding

    /**
     * Waits until the small bubble is the only window, the state each action below must end in.
     */
    private fun collapsed() = host.runUntil { host.windows == listOf(host.service.bubbleSmall) }

    @Test
    fun aMessageWidensTheBubbleThenCollapsesAndGoesWithItsNotification() {
        // With alwaysShow off there is no window before the first post and none after the last
        // removal.
        host = BubbleHost { alwaysShow.set(false) }
        val service = host.service
        assertTrue(host.windows.isEmpty())

        val sbn = host.post(1, "Ann", "Lunch?")
        host.runUntil { service.isOverlayShown }
        val bubble = service.smallBinding!!
        val params = service.bubbleSmall!!.viewParams!!
        assertEquals(listOf(service.bubbleSmall), host.windows)
        // The message first opens the bubble at four fifths of the screen width in integer pixels;
        // three seconds later it shrinks to 96 and hides the title.
        assertEquals(host.app.resources.displayMetrics.widthPixels * 4 / 5, params.width)
        assertEquals("Ann", bubble.titleText.text.toString())
        assertEquals("Lunch?", bubble.subtitleText.text.toString())
        assertEquals(View.VISIBLE, bubble.subtitleText.visibility)

        host.pass(3000)
        assertEquals(96, params.width)
        assertEquals(View.GONE, bubble.titleText.visibility)

        // Same id and package as the first post, so it updates that entry: the texts are joined
        // with a newline, not added as a second item.
        host.post(1, "Ann", "At noon")
        host.runUntil { service.notificationList.firstOrNull()?.text == "Lunch?\nAt noon" }
        assertEquals(listOf("Lunch?\nAt noon"), service.notificationList.map { it.text })

        host.remove(sbn)
        host.runUntil { !service.isOverlayShown }
        assertTrue(service.notificationList.isEmpty())
        assertTrue(host.windows.isEmpty())
    }

    @Test
    fun onlyNewPostsOfUnblockedAppsReachTheBubbleWhileTheAppAndItsNotificationsAreOn() {
        host = BubbleHost()
        val settings = host.service.dataStoreManager
        // Posts 1 to 5 must all be dropped: a blocked package, a group summary, the app's own
        // package, one while notifications are off and one while the app is off. settle waits for
        // the listener, so each setting change applies only to the post after it.
        runBlocking { host.service.exceptionRepository.addAll(listOf(BlockedApp("com.example.spam"))) }
        host.post(1, "Sale", "Buy now", pkg = "com.example.spam")
        host.post(2, "Chat", "2 new messages") { setGroup("chat").setGroupSummary(true) }
        host.post(3, "Bubble", "Its own", pkg = host.app.packageName)
        host.settle()
        offMainLooper { settings.notification.set(false) }
        host.post(4, "Ann", "muted")
        host.settle()
        offMainLooper { settings.notification.set(true); settings.appEnable.set(false) }
        host.post(5, "Ann", "app off")
        host.settle()
        offMainLooper { settings.appEnable.set(true) }

        val ann = host.post(6, "Ann", "Lunch?")
        host.settle()
        // The same post handed over again (same post time) is let go.
        host.listener.onNotificationPosted(ann.clone().apply { notification.extras.putCharSequence(Notification.EXTRA_TEXT, "Again") })
        // The clone keeps the post time of post 6, so the listener treats the text change as the
        // post it already has; had it passed, Again would be in the final text.
        host.settle()
        host.post(6, "Ann", "At noon")
        host.runUntil { host.service.notificationList.firstOrNull()?.text?.endsWith("At noon") == true }
        // Only post 6 and its update are in the list, so none of the earlier posts reached it.
        assertEquals(listOf("Lunch?\nAt noon"), host.service.notificationList.map { it.text })
    }

    @Test
    fun aTapOpensTheMessagePagerWhoseRowsOpenActReplyAndDismiss() {
        host = BubbleHost()
        val service = host.service
        val app = host.app
        val open = PendingIntent.getActivity(app, 1, Intent("test.OPEN"), PendingIntent.FLAG_IMMUTABLE)
        val like = PendingIntent.getBroadcast(app, 2, Intent("test.LIKE"), PendingIntent.FLAG_IMMUTABLE)
        // Mutable because the RemoteInput result is filled into this intent when the reply is
        // sent.
        val reply = PendingIntent.getBroadcast(app, 3, Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE)
        // Bob is settled first, so Ann's later post is index 0 of the list: the first page, row 0,
        // and the read one.
        val bob = host.post(2, "Bob", "Hello")
        host.settle()
        host.post(1, "Ann", "Lunch?") {
            setContentIntent(open)
            addAction(Notification.Action.Builder(null, "Like", like).build())
            addAction(Notification.Action.Builder(null, "Reply", reply).addRemoteInput(RemoteInput.Builder("text").build()).build())
        }
        host.runUntil { service.notificationList.size == 2 }
        // Three seconds let the bubble shrink from its message width before it is tapped.
        host.pass(3000)

        // One page and one dot per message; the page shown is read, paging reads the next.
        val pager = expand<BubbleExpandMsg>()
        assertEquals(2, pager.findViewById<CircleIndicator2>(R.id.dot_indicator).childCount)
        assertEquals(listOf(true, false), service.notificationList.map { it.isRead })
        pager.findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(1)
        host.pass(1000)
        assertEquals(listOf(true, true), service.notificationList.map { it.isRead })
        // A down and up at y 1000 on the pager closes it back to the small bubble.
        host.touch(pager, MotionEvent.ACTION_DOWN, 1f, 1000f)
        host.touch(pager, MotionEvent.ACTION_UP, 1f, 1000f)
        collapsed()

        val ann = expand<BubbleExpandMsg>().row(0)
        // The first action's title goes to actionText and the second's to labelText.
        assertEquals(listOf("Like", "Reply"), listOf(ann.actionText.text.toString(), ann.labelText.text.toString()))
        // A tap on the row's controls sends the content intent, starting the test.OPEN activity,
        // and the list closes.
        ann.controlsLayout.performClick()
        assertEquals("test.OPEN", shadowOf(app).nextStartedActivity.action)
        collapsed()

        expand<BubbleExpandMsg>().row(0).actionText.performClick()
        assertEquals("test.LIKE", shadowOf(app).broadcastIntents.last().action)
        collapsed()

        val replying = expand<BubbleExpandMsg>().row(0)
        // The reply label opens the input row; iconImage sends the typed text under the
        // RemoteInput key text and shows the reply_sent toast.
        replying.labelText.performClick()
        assertEquals(View.VISIBLE, replying.bottomLayout.visibility)
        replying.inputField.setText("On my way")
        replying.iconImage.performClick()
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent).getCharSequence("text").toString())
        assertEquals(app.getString(R.string.reply_sent), ShadowToast.getTextOfLatestToast())
        collapsed()

        val list = expand<BubbleExpandMsg>()
        // imageRight dismisses Ann: gone from the service list, from the open adapter without
        // reopening, and cancelled in the listener, leaving only Bob active.
        list.row(0).imageRight.performClick()
        host.idle()
        assertEquals(listOf("Bob"), service.notificationList.map { it.title })
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(bob.key), host.listener.activeNotifications.map { it.key })
    }

    @Test
    fun aPlayingMediaSessionOpensTheOngoingPlayerBesideTheOtherOngoingItems() {
        host = BubbleHost()
        val service = host.service
        val app = host.app
        // The wrapper makes the session under the music package, the same package as the
        // notification posted below.
        val session = MediaSession(object : ContextWrapper(app) { override fun getPackageName() = "com.example.music" }, "player")
        val controller = session.controller
        shadowOf(controller).setMetadata(
            MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").putLong(MediaMetadata.METADATA_KEY_DURATION, 200_000).build()
        )
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 50_000, 1f).build())
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        val player = PendingIntent.getActivity(app, 1, Intent("test.PLAYER"), PendingIntent.FLAG_IMMUTABLE)
        val art = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        host.post(1, "Song", "Band", pkg = "com.example.music") {
            setCategory(Notification.CATEGORY_TRANSPORT).setOngoing(true).setContentIntent(player).setLargeIcon(art)
            setStyle(Notification.MediaStyle().setMediaSession(session.sessionToken))
        }
        // The bubble shows the art and the running equalizer.
        val equalizer = service.smallBinding!!.equalizer
        // The wait is on the view taken after the post; its private running field shows the
        // equalizer animation has started.
        host.runUntil { equalizer.visibility == View.VISIBLE }
        assertTrue(service.smallBinding!!.iconImage.drawable != null)
        assertEquals(View.VISIBLE, equalizer.visibility)
        assertTrue(ReflectionHelpers.getField<Boolean>(equalizer, "running"))

        host.post(2, "Carol", "Ongoing call", pkg = "com.example.phone") { setCategory(Notification.CATEGORY_CALL).setOngoing(true) }
        host.post(3, "Timer", "04:59", pkg = "com.example.clock") { setCategory(Notification.CATEGORY_STOPWATCH).setOngoing(true) }
        host.runUntil { service.sessionList.size == 3 }
        // The call and the stopwatch come before the song although the song was posted first.
        assertEquals(listOf("com.example.phone", "com.example.clock", "com.example.music"), service.sessionList.map { it.pkName })

        val list = expand<BubbleOngoing>().findViewById<RecyclerView>(R.id.recycler_view)
        // Rows follow sessionList, so row 1 is the clock and row 2 the song.
        assertEquals(1, (list.row(1) as BubbleExpandOngoingContentBinding).container.childCount)
        val media = list.row(2) as BubbleMediaContentBinding
        assertEquals(listOf("Song", "Band", "00:50", "03:20"), listOf(media.titleView, media.artistView, media.currentTime, media.totalTime).map { it.text.toString() })
        // Progress is a percentage of the duration: 50,000 of 200,000 ms gives 25; 00:50 and 03:20
        // are those two values as minutes and seconds.
        assertEquals(25, media.progressBar.progress)
        assertTrue(media.albumArt.drawable != null)
        // At speed 1 the shown time moves on by itself while runUntil lets time pass.
        host.runUntil { media.currentTime.text.toString() == "00:51" }

        val controls = shadowOf(controller.transportControls)
        media.playPauseButton.performClick()
        assertEquals(PlaybackState.ACTION_PAUSE, controls.lastPerformedAction)
        media.skipNextButton.performClick()
        assertEquals(PlaybackState.ACTION_SKIP_TO_NEXT, controls.lastPerformedAction)
        media.skipPreviousButton.performClick()
        assertEquals(PlaybackState.ACTION_SKIP_TO_PREVIOUS, controls.lastPerformedAction)
        // Seek bar 50 is half the duration, 100,000 of 200,000 ms, sent through transportControls;
        // the progress bar follows to 50.
        shadowOf(media.seekBar).onSeekBarChangeListener.onProgressChanged(media.seekBar, 50, true)
        assertEquals(100_000, controls.seekToPositionMs)
        assertEquals(50, media.progressBar.progress)

        // The song stops and its row is bound again: its time stands still.
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_STOPPED, 60_000, 0f).build())
        // Rebinding makes the row read the stopped state; after 1.5 s of real time it must still
        // show 60,000 ms, 01:00.
        list.adapter!!.bindViewHolder(list.findViewHolderForAdapterPosition(2)!!, 2)
        runFor(1_500)
        assertEquals("01:00", media.currentTime.text.toString())
        // Playing again from 60,000 ms, so the song's row later ticks on from 01:00.
        shadowOf(controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 60_000, 1f).build())

        media.contentButton.performClick()
        // contentButton sends the notification's content intent, test.PLAYER.
        assertEquals("test.PLAYER", shadowOf(app).nextStartedActivity.action)
        collapsed()
        // A paused radio joins; the playing song's row, recycled for it, shows the radio's time only.
        val radio = MediaSession(object : ContextWrapper(app) { override fun getPackageName() = "com.example.radio" }, "radio")
        shadowOf(radio.controller).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "News").build())
        shadowOf(radio.controller).setPlaybackState(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 5_000, 0f).build())
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(radio.controller)
        // With the radio, sessionList has four entries and the song moves to row 3, which the wait
        // for 01:01 confirms.
        host.post(4, "News", "Radio", pkg = "com.example.radio") { setCategory(Notification.CATEGORY_TRANSPORT).setOngoing(true) }
        host.runUntil { service.sessionList.size == 4 }
        val rows = expand<BubbleOngoing>().findViewById<RecyclerView>(R.id.recycler_view)
        val closing = rows.row(3) as BubbleMediaContentBinding
        host.runUntil { closing.currentTime.text.toString() == "01:01" }
        val songRow = rows.findViewHolderForAdapterPosition(3)!!
        // Rebinding the song's holder to row 0, the radio, must stop the song's tick: after 1.5 s
        // it shows 5,000 ms, 00:05, the radio's paused time.
        rows.adapter!!.bindViewHolder(songRow, 0)
        runFor(1_500)
        assertEquals("00:05", closing.currentTime.text.toString())

        // Bound back to the song before its close button is pressed.
        rows.adapter!!.bindViewHolder(songRow, 3)
        closing.closeButton.performClick()
        collapsed()
        // Closing starts no activity and drops the music entry from sessionList.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(listOf("com.example.radio", "com.example.phone", "com.example.clock"), service.sessionList.map { it.pkName })
    }

    /** Lets [millis] of real time pass with the main looper running, as the media timer ticks on real time. */
    private fun runFor(millis: Long) = repeat((millis / 100).toInt()) { Thread.sleep(100); host.idle() }

    @Test
    fun swipesRunTheSavedActionsAndTheBubbleGoesToTheTrashOrMoves() {
        host = BubbleHost()
        val service = host.service
        val settings = service.dataStoreManager
        val ann = host.post(1, "Ann", "Lunch?")
        host.runUntil { service.notificationList.isNotEmpty() }
        host.pass(3000)
        val bubble = service.bubbleSmall!!
        // The shadow's record of performGlobalAction calls, read after each swipe.
        val actions = shadowOf(service).globalActionsPerformed
        val audio = host.app.getSystemService(AudioManager::class.java)
        // Ring volume starts at a set level so code 5 can lower it by one and code 4 raise it
        // back.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0)
        val ring = audio.getStreamVolume(AudioManager.STREAM_RING)
        // Each pair is a swipeLeftDs code and the check of its effect; order matters, since 4 is
        // checked against the level 5 lowered, and the first check uses lastOrNull because the
        // list may still be empty when first tried.
        val effects = listOf<Pair<Int, () -> Boolean>>(
            1 to { actions.lastOrNull() == AccessibilityService.GLOBAL_ACTION_BACK },
            2 to { actions.last() == AccessibilityService.GLOBAL_ACTION_HOME },
            3 to { actions.last() == AccessibilityService.GLOBAL_ACTION_RECENTS },
            5 to { audio.getStreamVolume(AudioManager.STREAM_RING) == ring - 1 },
            4 to { audio.getStreamVolume(AudioManager.STREAM_RING) == ring },
            7 to { actions.last() == AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN && service.isOverlayShown },
            8 to { actions.last() == AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT && service.isOverlayShown },
            9 to { shadowOf(host.app).peekNextStartedActivity()?.action == Settings.ACTION_SETTINGS },
        )
        for ((code, done) in effects) {
            offMainLooper { settings.swipeLeftDs.set(code) }
            // A left swipe: down at x 200, up at x 10, with no move events between.
            host.touch(bubble, MotionEvent.ACTION_DOWN, 200f, 1f)
            host.touch(bubble, MotionEvent.ACTION_UP, 10f, 1f)
            host.runUntil(done)
            assertTrue("swipe action $code", done())
        }
        // A right swipe with code 6 empties the bubble's notification list.
        offMainLooper { settings.swipeRightDs.set(6) }
        host.touch(bubble, MotionEvent.ACTION_DOWN, 10f, 1f)
        host.touch(bubble, MotionEvent.ACTION_UP, 200f, 1f)
        host.runUntil { service.notificationList.isEmpty() }
        assertTrue(service.notificationList.isEmpty())

        // With "allow move" on: a long press shows the trash, and the bubble dropped on it is emptied.
        offMainLooper { settings.allowMove.set(true) }
        host.emit(config(move = true))
        val bob = host.post(2, "Bob", "Hello")
        host.runUntil { bubble.supportMove && service.notificationList.isNotEmpty() }
        // A down with no up: runUntil lets time pass until the long press brings up the trash
        // window.
        host.touch(bubble, MotionEvent.ACTION_DOWN, 160f, 1f)
        host.runUntil { host.windows.any { it is BubbleTrash } }
        // The trash's on-screen position gives the drop point, 10 px in from its top left corner.
        val trash = IntArray(2).also { service.trashBinding!!.root.getLocationOnScreen(it) }
        host.touch(bubble, MotionEvent.ACTION_MOVE, trash[0] + 10f, trash[1] + 10f)
        host.touch(bubble, MotionEvent.ACTION_UP, trash[0] + 10f, trash[1] + 10f)
        host.runUntil { service.notificationList.isEmpty() && host.windows.none { it is BubbleTrash } }
        assertTrue(service.notificationList.isEmpty())
        assertFalse(host.windows.any { it is BubbleTrash })

        // Dragged, it stays where it is let go, and comes back there on the next connect.
        val start = bubble.viewParams!!.let { it.x to it.y }
        host.touch(bubble, MotionEvent.ACTION_DOWN, 160f, 1f)
        host.touch(bubble, MotionEvent.ACTION_MOVE, 200f, 61f)
        host.touch(bubble, MotionEvent.ACTION_UP, 200f, 61f)
        // The move from (160, 1) to (200, 61) is 40 across and 60 down, so the stored position
        // must be the start shifted by that.
        val moved = start.first + 40 to start.second + 60
        host.runUntil { runBlocking { settings.positionX.get() to settings.positionY.get() } == moved }
        host.remove(ann)
        host.remove(bob)
        // A new service after disconnect and connect must place its bubble at the stored position.
        host.disconnect()
        host.connect()
        assertEquals(moved, host.service.bubbleSmall!!.viewParams!!.let { it.x to it.y })
    }

    @Test
    fun settingsFromTheScreensScreenStatesAndRotationApplyLive() {
        host = BubbleHost()
        val service = host.service
        val settings = service.dataStoreManager
        val app = host.app
        val ann = host.post(1, "Ann", "Lunch?")
        host.runUntil { service.notificationList.isNotEmpty() }
        host.pass(3000)
        val bubble = service.bubbleSmall!!

        // Width and height from the screen event apply to the existing bubble's layout params.
        host.emit(config(width = 120f, height = 40f))
        host.runUntil { bubble.viewParams!!.width == 120 }
        assertEquals(40, bubble.viewParams!!.height)
        host.emit(config(move = true))
        // Turning move on sets supportMove and turns supportAnimationWhenTouch off.
        host.runUntil { bubble.supportMove }
        assertFalse(bubble.supportAnimationWhenTouch)
        // alwaysShow off removes the window here; on again, the same bubble object returns.
        host.emit(config(alwaysShow = false))
        host.runUntil { host.windows.isEmpty() }
        host.emit(config(alwaysShow = true))
        host.runUntil { host.windows.isNotEmpty() }
        assertEquals(listOf(bubble), host.windows)

        // Switched off, the bubble lets everything go; switched on, it is back.
        host.emit(config(appEnable = false))
        host.runUntil { host.windows.isEmpty() }
        assertTrue(service.notificationList.isEmpty())
        host.emit(config(appEnable = true))
        host.runUntil { host.windows.isNotEmpty() }

        // "Delete notification": what the bubble has dealt with goes from the shade too.
        val seen = host.post(2, "Bob", "Hello")
        host.runUntil { service.notificationList.isNotEmpty() }
        host.emit(config(delete = true))
        // removeNotifications becomes true after the delete event; dismissNotifications is then
        // called directly and cancels the seen post in the listener.
        host.runUntil { service.removeNotifications }
        service.dismissNotifications()
        assertFalse(host.listener.activeNotifications.any { it.key == seen.key })

        // Bluetooth detection: the receiver is registered again, now for the Bluetooth reports too.
        offMainLooper { settings.detectBt.set(true) }
        host.emit(config(bluetooth = true))
        host.runUntil { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(BluetoothDevice.ACTION_ACL_CONNECTED) } }
        // One receiver in all: the Bluetooth actions come by registering again, not by adding a
        // second receiver.
        assertEquals(1, shadowOf(app).registeredReceivers.size)

        // Without "show on lock screen" the bubble goes with the screen and stays away while the
        // screen is locked, until unlock; with it, it is drawn on the lock screen even with nothing
        // to show.
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        offMainLooper { settings.showWhenLock.set(false) }
        // showWhenLock is both stored and emitted before the wait on isShownWhenLocked.
        host.emit(config(showWhenLock = false))
        host.runUntil { !service.isShownWhenLocked }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        keyguard.setKeyguardLocked(true)
        host.runUntil { host.windows.isEmpty() }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        val locked = host.post(3, "Cy", "Hi")
        host.runUntil { service.notificationList.isNotEmpty() }
        assertTrue(host.windows.isEmpty())
        keyguard.setKeyguardLocked(false)
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        host.runUntil { host.windows.isNotEmpty() }
        // Both posts are taken back so the lock-screen case that follows has nothing to show.
        host.remove(locked)
        host.remove(ann)
        host.runUntil { service.notificationList.isEmpty() }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        keyguard.setKeyguardLocked(true)
        host.runUntil { host.windows.isEmpty() }
        offMainLooper { settings.showWhenLock.set(true) }
        host.emit(config(showWhenLock = true))
        host.runUntil { service.isShownWhenLocked }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        host.runUntil { host.windows.isNotEmpty() }
        assertEquals(listOf(bubble), host.windows)
        // Unlocked again so the rotation checks run with the keyguard open.
        keyguard.setKeyguardLocked(false)

        // Landscape hides the bubble, new notifications too; portrait brings it back.
        RuntimeEnvironment.setQualifiers("+land")
        // onConfigurationChanged is called directly after the qualifier change, and the window is
        // gone at once, with no looper run.
        service.onConfigurationChanged(service.resources.configuration)
        assertTrue(host.windows.isEmpty())
        host.post(4, "Dee", "Hey")
        // Dee joins the list while in landscape but is not drawn.
        host.runUntil { service.notificationList.any { it.title == "Dee" } }
        assertTrue(host.windows.isEmpty())
        RuntimeEnvironment.setQualifiers("+port")
        service.onConfigurationChanged(service.resources.configuration)
        // Back in portrait the same bubble object is shown again at once.
        assertEquals(listOf(bubble), host.windows)
    }
}
