/*
 * Fills the bubble service with two notifications and checks the unread screen built from them.
 * connectBubble builds DIService, binds it, calls init on the client interface it returns, and
 * waits until DIService.instance() is set. The controller is kept so that stopBubble can destroy
 * it after the test. Notifications reach the service as NotificationEvents emitted on the shared
 * EventBus, after the enabling settings are stored. The test then checks a row's content, rebinds
 * a holder, opens a notification through its PendingIntent, and confirms deleting all.
 */
package com.mobile.oneui.screens

import android.accessibilityservice.IAccessibilityServiceClient
import android.accessibilityservice.IAccessibilityServiceConnection
import android.app.Notification
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Process
import android.service.notification.StatusBarNotification
import android.widget.ImageView
import android.widget.TextView
import app.notify.model.ServiceEvent
import app.util.DateFormatter
import com.mobile.oneui.R
import com.mobile.oneui.offMainLooper
import com.mobile.oneui.presentation.feature.unread.UnreadFragment
import com.mobile.oneui.presentation.worker.service.DIService
import eventbus.EventBus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Unread: the notifications the bubble holds; open one, delete them all. */
@RunWith(RobolectricTestRunner::class)
class UnreadTest : AppRun() {

    /**
     * This stays null until connectBubble runs, so stopBubble's safe call does nothing in a test
     * that never connects.
     */
    private var bubble: ServiceController<DIService>? = null

    /** Starts the bubble service and connects it as the system does once accessibility allows it. */
    private fun connectBubble(): DIService {
        val controller = Robolectric.buildService(DIService::class.java).create().also { bubble = it }
        val client = IAccessibilityServiceClient.Stub.asInterface(controller.get().onBind(Intent()))
        client.init(IAccessibilityServiceConnection.Default(), 1, null)
        check(runUntil { DIService.instance() != null })
        return controller.get()
    }

    /** The service outlives the test's app otherwise, holding on to the app's event flow. */
    @After
    fun stopBubble() {
        bubble?.destroy()
    }

    @Test
    fun heldNotificationsShowOpenAndDeleteAfterAsking() {
        val app = RuntimeEnvironment.getApplication()
        // The settings are stored before the service or screen exist. askClearNotification set to
        // true is why deleting asks first, and why it ends false.
        offMainLooper { settings.appEnable.set(true); settings.notification.set(true); settings.askClearNotification.set(true) }
        // The row's avatar must be this same drawable object, which is compared with assertSame.
        val chatIcon = installApp("com.example.chat", "Chat")
        val bubble = connectBubble()
        val open = PendingIntent.getActivity(app, 0, Intent("com.example.chat.OPEN"), PendingIntent.FLAG_IMMUTABLE)
        val posted = Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("Lunch at one?")
            .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentIntent(open).build()
        val pictured = Notification.Builder(app, "chat").setContentTitle("Bob").setContentText("Look")
            .setSmallIcon(android.R.drawable.sym_def_app_icon).setLargeIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build()
        for ((id, notification) in listOf(2 to pictured, 1 to posted)) {
            // The last argument is the post time, here the id: Bob's notification gets 2 and Ann's
            // gets 1.
            val sbn = StatusBarNotification("com.example.chat", "com.example.chat", id, null, 10001, 0, notification, Process.myUserHandle(), null, id.toLong())
            // emit suspends, so it runs inside runBlocking.
            runBlocking { EventBus.getInstance().emit(ServiceEvent.NotificationEvent(sbn, true)) }
        }
        check(runUntil { bubble.notifications.size == 2 })

        val activity = openApp()
        activity.navController.navigate(R.id.unreadDestination)
        check(runUntil { activity.shows(R.id.unreadDestination) })
        val screen = activity.screen() as UnreadFragment
        val rows = screen.binding.recyclerView
        // There are three children for two notifications; Ann's row is child 1 and Bob's is at
        // adapter position 2.
        assertTrue(runUntil { rows.childCount == 3 })
        val row = rows.getChildAt(1)
        assertEquals("Chat", row.findViewById<TextView>(R.id.nameText).text)
        assertSame(chatIcon, row.findViewById<ImageView>(R.id.avatar).drawable)
        assertEquals("Lunch at one?", row.findViewById<TextView>(R.id.subtitleText).text)
        assertEquals(DateFormatter.format(app, bubble.notifications[0].postTime!!), row.findViewById<TextView>(R.id.detailText).text)

        // Bob's row bound again to Ann's notification, as a recycled row is: his picture goes.
        val bobRow = rows.findViewHolderForAdapterPosition(2)!!
        val badge = bobRow.itemView.findViewById<ImageView>(R.id.badge)
        assertNotNull((badge.drawable as BitmapDrawable).bitmap)
        // Rebinding Bob's holder to position 1 gives it Ann's notification, which has no large
        // icon. The badge must therefore be cleared rather than keep Bob's bitmap.
        rows.adapter!!.bindViewHolder(bobRow, 1)
        assertNull(badge.drawable)

        row.performClick()
        // The PendingIntent was made from the application, so the started intent is read from the
        // application shadow.
        assertEquals("com.example.chat.OPEN", shadowOf(app).nextStartedActivity.action)

        screen.binding.included.menuDelete.performClick()
        dialog(screen, "ConfirmDialog").tap(DialogInterface.BUTTON_POSITIVE)
        // A confirmed delete-all finishes the activity.
        assertTrue(runUntil { activity.isFinishing })
        assertTrue(bubble.notifications.isEmpty())
        assertEquals(false, read(settings.askClearNotification))
    }
}
