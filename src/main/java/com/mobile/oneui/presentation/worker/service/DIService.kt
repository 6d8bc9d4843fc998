/*
 * Runs the bubble overlay from an accessibility service. onServiceConnected builds a main-thread
 * scope and the four windows: the bubble, the trash, the message list and the ongoing list, each
 * with its touch listeners. In one coroutine it then loads the stored settings, registers the
 * broadcast receiver, draws the bubble, syncs the posted notifications and collects the event flow
 * until the scope ends. The message, ongoing and instant-item state is shared by the listeners,
 * the receiver and the event handlers. Every change is shown through updateBubbleUI, which feeds
 * an open list or redraws the bubble. release undoes connect and may run twice, from onUnbind and
 * onDestroy.
 */
package com.mobile.oneui.presentation.worker.service

import android.accessibilityservice.AccessibilityService
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.BatteryManager
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import app.di.DimenIds
import app.exception.ExceptionRepository
import app.floating.DraggableFrameLayout
import app.notification.sync.AddMode
import app.notification.sync.BubbleOverlay
import app.notification.sync.GlobalEventHandler
import app.notification.sync.NotificationCleaner
import app.notification.sync.NotificationSync
import app.notification.sync.TrashOverlay
import app.notify.model.BaseModel
import app.notify.model.ServiceEvent
import app.settings.AppSettings
import app.ui.binding.BubbleSmallBinding
import app.ui.binding.BubbleTrashBinding
import app.util.AppLogger
import app.util.DeviceStates
import app.util.SafeRun
import app.util.ScreenUtil
import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.overlay.BubbleExpandMsg
import com.mobile.oneui.presentation.feature.overlay.BubbleOngoing
import com.mobile.oneui.presentation.feature.overlay.BubbleOngoingListener
import com.mobile.oneui.presentation.feature.overlay.BubbleSmall
import dagger.hilt.android.AndroidEntryPoint
import eventbus.EventBus
import floating.FloatingListener
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The accessibility service that draws the bubble: a small window at the top of the screen that
 * shows the notifications DINotificationService passes on, opens into the message or ongoing list
 * on a tap, runs the configured global actions on a swipe, and offers the trash on a long press.
 * Its settings come from the stored ones on connect and from the screens' ChangeConfigEvents after.
 */
@AndroidEntryPoint
class DIService : HiltDIService() {

    companion object {
        /** How long a new notification (or an instant item) keeps the bubble open. */
        private const val RESET_DELAY = 3000L

        // Bluetooth's battery report, sent by the system but not in the public SDK.
        private const val ACTION_BATTERY_LEVEL_CHANGED = "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
        private const val EXTRA_BATTERY_LEVEL = "android.bluetooth.device.extra.BATTERY_LEVEL"

        /**
         * Set on connect; release clears it only while it still points at this service, so tearing
         * down an older instance leaves a newer one's reference in place.
         */
        private var instance: DIService? = null

        /** The connected service, null while it is not running. */
        fun instance(): DIService? = instance
    }

    @Inject
    lateinit var dataStoreManager: AppSettings

    @Inject
    lateinit var exceptionRepository: ExceptionRepository

    val tag: String = "DIService"

    /** Main-thread scope of the connected service; null before connect and after destroy. */
    var scope: CoroutineScope? = null

    /** Builds the notification models off the main thread, one event after the other. */
    val dispatcher: CoroutineDispatcher = Dispatchers.Default.limitedParallelism(1)

    /** The messages, newest first. Written off the main thread, read on it. */
    val notificationList: MutableList<BaseModel.MsgModel> = CopyOnWriteArrayList()

    /** The ongoing items (media, calls, timers), a call first. */
    val sessionList: MutableList<BaseModel.OngoingModel> = CopyOnWriteArrayList()

    /** The messages, as the unread screen lists them. */
    val notifications: List<BaseModel.MsgModel>
        get() = notificationList

    /** The instant item (charging, a Bluetooth device's battery) shown while the bubble is open. */
    var instantItem: BaseModel.InstantModel? = null

    /**
     * Non-null only from onServiceConnected until release, as are trashBinding and windowManager.
     */
    var smallBinding: BubbleSmallBinding? = null
    var trashBinding: BubbleTrashBinding? = null
    var windowManager: WindowManager? = null

    val bubbleSmall: BubbleSmall?
        get() = smallBinding?.root

    /**
     * Inflated once on connect and added as windows only by expand; at most one of them is held in
     * expanded at a time.
     */
    private var expandMsg: BubbleExpandMsg? = null
    private var ongoing: BubbleOngoing? = null

    /** The expanded list on screen, if any. */
    private var expanded: DraggableFrameLayout? = null

    /** The bubble window is added. */
    var isOverlayShown = false

    /** The trash window is added. */
    var isTrashShown = false

    /** "Always show": the bubble stays when it has nothing to show. */
    var isAlwaysShown = true

    /** The app (the bubble) is enabled. */
    var isAppEnabled = false

    /** The notification display is enabled. */
    var isNotificationEnabled = false

    /** The bubble may be moved. */
    var isMoveEnabled = false

    /** The bubble shows on the lock screen. */
    var isShownWhenLocked = true

    /** "Delete notification": what the bubble has dealt with is also cancelled in the system shade. */
    var removeNotifications = false

    /** The bubble's width, px. */
    var bubbleWidth = 0f

    /** The bubble's height, px. */
    var bubbleHeight = 0f

    /** The bubble's stored position. */
    var offsetX = 0
    var offsetY = 0

    /**
     * Guards unregisterReceiver, because release can run twice (onUnbind, then onDestroy) and
     * unregistering a receiver that is not registered throws.
     */
    var isReceiverRegistered = false
    /**
     * Set by loadSettings on connect and kept current by the detectBt flow; the receiver checks it
     * before showing a device's battery.
     */
    private var detectBluetooth = false

    /** Connected Bluetooth devices whose battery is shown at its first report. */
    private val devicesAwaitingBattery = mutableSetOf<String>()

    /**
     * At most one reset is pending: launchJob cancels the previous one before it starts the next.
     */
    private var resetJob: Job? = null

    /** The bubble's and the expanded lists' touches. */
    private val overlayListener = object : FloatingListener {
        override fun onClick() = expand()

        override fun onLongPress() {
            // The setting is read on every long press, so a change applies without reconnecting;
            // the read suspends, which is why it runs in a coroutine.
            scope?.launch {
                if (dataStoreManager.longTouchDs.get()) TrashOverlay.showTrash(this@DIService)
            }
        }

        override fun onTouchOutside() = collapse()

        override fun onSwipeLeft() {
            scope?.launch { swipeLeftJob(this@DIService) }
        }

        override fun onSwipeRight() {
            scope?.launch { swipeRightJob(this@DIService) }
        }

        override fun onMoved(x: Int, y: Int) {
            // With no bubble there is nothing to save; the updater is given only the bubble, not x
            // and y.
            val small = bubbleSmall ?: return
            scope?.launch { bubblePositionUpdater(small, this@DIService) }
        }

        override fun onPageChanged(pos: Int) = SafeRun.runSafely(ItemReadMarker(this@DIService, pos))

        override fun onItemClick(pos: Int) {
            // Dismiss first, then redraw. With a list open, REMOVE_MSG resubmits the remaining
            // messages, or collapses the list when the last one was dismissed.
            SafeRun.runSafely(NotificationDismisser(this@DIService, pos))
            updateBubbleUI(AddMode.REMOVE_MSG)
        }

        override fun onActionDone(done: Boolean) {
            // An action that is not done leaves the list open.
            if (done) collapse()
        }
    }

    /** The trash: a tap empties the bubble, any other touch puts the trash away. */
    private val trashListener = object : FloatingListener by overlayListener {
        override fun onClick() {
            TrashOverlay.hideTrash(this@DIService)
            // The trash goes first, then clearLists redraws the now empty bubble.
            clearLists()
        }

        override fun onTouchOutside() = TrashOverlay.hideTrash(this@DIService)

        override fun onSwipeLeft() = onTouchOutside()

        override fun onSwipeRight() = onTouchOutside()
    }

    /**
     * The release that ends a long press: the bubble dropped on the trash empties it. Either way
     * the bubble goes back to its place, as the long press stops it from saving a new one.
     */
    private val dropListener = View.OnTouchListener { view, event ->
        val small = view as DraggableFrameLayout
        // Only the release that ends a long press counts; a plain tap or drag passes through.
        if (small.longClick && event.actionMasked == MotionEvent.ACTION_UP) {
            small.viewParams?.apply { x = offsetX; y = offsetY }
            // Raw coordinates are screen coordinates, which isOverTrash compares with the trash's
            // on-screen position.
            if (isOverTrash(event.rawX, event.rawY)) {
                TrashOverlay.hideTrash(this)
                clearLists()
            } else {
                updateBubbleUI(AddMode.NONE)
            }
        }
        // The event is not consumed, so the view's own touch handling still gets every event, this
        // release included.
        false
    }

    /** The ongoing list: an item closed or opened takes it off the bubble and closes the list. */
    private val ongoingListener = object : BubbleOngoingListener {
        private val keyRemover = NotificationKeyRemover(this@DIService)

        override fun onItemClick(key: String) {
            collapse()
            keyRemover.onKeyRemoved(key)
        }

        // Sent intents name no item, and the empty key names none as KeyRemovedListener defines
        // it; the list still closes.
        override fun onItemClick() = onItemClick("")
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread, like the scope; release
     * unregisters it.
     */
    val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Without "show on lock screen" the bubble goes with the screen and comes back on
                // unlock; with it, it is drawn again from the posted notifications.
                Intent.ACTION_SCREEN_OFF -> if (!isShownWhenLocked) BubbleOverlay.hideBubble(this@DIService)
                // The refresher takes the bubble down to draw it anew; it comes back as the
                // lock-screen setting and the lists say.
                Intent.ACTION_SCREEN_ON -> scope?.launch {
                    conditionalRefresher(this@DIService)
                    updateBubbleUI(AddMode.NONE)
                }
                // Unlocking redraws: the lock check in updateBubbleUI now passes even without show
                // on lock screen.
                Intent.ACTION_USER_PRESENT -> updateBubbleUI(AddMode.NONE)
                // The charging item carries the phone's battery percent at the moment of plugging
                // in; showInstant drops it while the app is off.
                Intent.ACTION_POWER_CONNECTED -> showInstant(
                    BaseModel.InstantModel(Intent.ACTION_POWER_CONNECTED, getString(R.string.charging), batteryLevel())
                )
                // A device waits from its connect until its first shown battery report or its
                // disconnect.
                BluetoothDevice.ACTION_ACL_CONNECTED -> device(intent)?.let { devicesAwaitingBattery.add(it.address) }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> device(intent)?.let { devicesAwaitingBattery.remove(it.address) }
                ACTION_BATTERY_LEVEL_CHANGED -> {
                    val device = device(intent) ?: return
                    // -1 when the extra is missing, and that shows nothing.
                    val level = intent.getIntExtra(EXTRA_BATTERY_LEVEL, -1)
                    // The checks run in order, so a device leaves the waiting set only when its
                    // report is shown. For example, after a connect a report of 80 is shown, and a
                    // report of 75 after that shows nothing until the device reconnects. With
                    // detection off, the device stays waiting.
                    if (detectBluetooth && level >= 0 && devicesAwaitingBattery.remove(device.address)) {
                        // When reading the name fails, as it can without Bluetooth permission, the
                        // address is shown instead.
                        val name = SafeRun.getOrDefault({ device.name }, device.address)
                        // The device address is this item's key; the charging item's key is the
                        // intent action.
                        showInstant(BaseModel.InstantModel(device.address, name, level))
                    }
                }
            }
        }
    }

    /** The media sessions now active; empty without notification access. */
    val activeSessions: List<MediaController>
        get() = SafeRun.getOrDefault({
            (getSystemService(MEDIA_SESSION_SERVICE) as MediaSessionManager)
                .getActiveSessions(ComponentName(this, DINotificationService::class.java))
        }, emptyList())

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
        // Each connection gets a fresh scope; SupervisorJob keeps one failing child, such as a
        // collector, from cancelling the others.
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // Inflating through the app theme lets the overlay views resolve its attributes.
        val inflater = LayoutInflater.from(ContextThemeWrapper(this, R.style.Theme_OneUI))
        smallBinding = BubbleSmallBinding.inflate(inflater).apply {
            // Not focusable, so other touches and key presses reach the apps beneath. No limits
            // lets the window sit partly off screen, which the negative y that loadSettings may
            // set needs.
            root.viewParams = windowParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            root.setListener(overlayListener)
            // A touch listener sees each event before the view's own handling, which is how
            // dropListener catches the end of a long press.
            root.setOnTouchListener(dropListener)
        }
        trashBinding = BubbleTrashBinding.inflate(inflater).apply {
            // Watching outside touches lets the trash window be told of touches outside it, which
            // trashListener answers by hiding it.
            root.viewParams = windowParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH).apply {
                width = resources.getDimensionPixelSize(R.dimen.bubble_trash_size)
                height = width
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                // With BOTTOM gravity, y is the gap above the screen's bottom edge.
                y = resources.getDimensionPixelSize(R.dimen.bubble_trash_margin)
            }
            root.setListener(trashListener)
        }
        // The lists are focusable (the reply field) and so take every touch: those below them
        // close them.
        expandMsg = (inflater.inflate(R.layout.bubble_expand_msg, null) as BubbleExpandMsg).apply {
            viewParams = windowParams(0).apply { width = WindowManager.LayoutParams.MATCH_PARENT }
            bindListener(overlayListener)
        }
        ongoing = (inflater.inflate(R.layout.bubble_ongoing, null) as BubbleOngoing).apply {
            viewParams = windowParams(0).apply { width = WindowManager.LayoutParams.MATCH_PARENT }
            setListener(overlayListener)
            // Touches go to overlayListener, as on the bubble; item events go to ongoingListener.
            registerListener(ongoingListener)
        }
        scope?.launch {
            // Settings come first because registerScreenReceiver reads detectBluetooth and
            // updateBubbleUI reads isAppEnabled.
            loadSettings()
            registerScreenReceiver()
            // These are inner launches because collect never returns and would hold up the steps
            // below.
            launch { dataStoreManager.detectBt.flow.collect { detectBluetooth = it } }
            // Each new block list takes its apps' items off the bubble.
            launch { exceptionRepository.blockedAppsFlow().collect { blocked -> removeBlocked(blocked.map { it.pkName }) } }
            updateBubbleUI(AddMode.NONE)
            NotificationSync.syncNotifications(this@DIService)
            // The settings screens and the notification listener talk to the service through the
            // app's one event flow.
            EventBus.getInstance().collect { event ->
                if (event !is ServiceEvent.NotificationEvent || (isAppEnabled && isNotificationEnabled)) {
                    // Events other than NotificationEvent pass even while the app or the
                    // notification display is off. This collect suspends until the scope is
                    // cancelled, so it stays the last step.
                    SafeRun.runSafely { GlobalEventHandler.handleGlobalEvent(this@DIService, event) }
                }
            }
        }
    }

    /** The service reads no accessibility events: it is one for its overlay windows and global actions. */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) = Unit

    override fun onInterrupt() {
        AppLogger.log("$tag  onInterrupt")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape takes every window down; turning back to portrait draws the bubble again.
        if (isPortrait()) {
            updateBubbleUI(AddMode.NONE)
        } else {
            closeExpanded()
            TrashOverlay.hideTrash(this)
            BubbleOverlay.hideBubble(this)
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // release runs here and again from onDestroy; the null fields and the receiver flag leave
        // the second run little to undo.
        release()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun release() {
        closeExpanded()
        TrashOverlay.hideTrash(this)
        BubbleOverlay.hideBubble(this)
        if (isReceiverRegistered) {
            SafeRun.runSafely { unregisterReceiver(screenReceiver) }
            isReceiverRegistered = false
        }
        releaseJob()
        // With the scope cancelled and null, later scope?.launch calls from the listeners or the
        // receiver start nothing.
        scope?.cancel()
        scope = null
        smallBinding = null
        trashBinding = null
        expandMsg = null
        ongoing = null
        windowManager = null
        if (instance === this) instance = null
    }

    /**
     * Every read suspends, so this runs in the service scope ahead of everything that depends on
     * the flags.
     */
    private suspend fun loadSettings() {
        val settings = dataStoreManager
        isAppEnabled = settings.appEnable.get()
        isNotificationEnabled = settings.notification.get()
        isAlwaysShown = settings.alwaysShow.get()
        isMoveEnabled = settings.allowMove.get()
        isShownWhenLocked = settings.showWhenLock.get()
        removeNotifications = settings.deleteNotification.get()
        detectBluetooth = settings.detectBt.get()
        // Width and height are stored in dp, as the settings screens send them.
        val density = resources.displayMetrics.density
        // For example, 60 dp at density 2.75 gives 165 px.
        bubbleWidth = settings.widthValue.get() * density
        bubbleHeight = settings.heightValue.get() * density
        offsetX = settings.positionX.get()
        val storedY = settings.positionY.get()
        // As bubblePositionUpdater keeps it: a y of 0 puts the bubble up in the status bar.
        offsetY = if (storedY == 0) -(ScreenUtil.getStatusBarHeight(this) - resources.getDimensionPixelSize(DimenIds.dimenRadius)) else storedY
        bubbleSmall?.apply {
            supportMove = isMoveEnabled
            // Exactly one of moving and the touch animation is on.
            supportAnimationWhenTouch = !isMoveEnabled
            viewParams?.y = offsetY
        }
    }

    /**
     * Only an accessibility service can add TYPE_ACCESSIBILITY_OVERLAY windows, and they need no
     * overlay permission; TOP gravity makes y a distance from the top edge.
     */
    private fun windowParams(flags: Int) = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
        flags,
        PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP }

    fun hasInstance(): Boolean = instance != null

    fun isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /** Nothing to show: no message, no ongoing item, no instant item. */
    fun isIdle(): Boolean = notificationList.isEmpty() && sessionList.isEmpty() && instantItem == null

    /**
     * Which side the second avatar goes: true puts it right of the bubble, for a bubble at or left
     * of the centre, where that side has the room.
     */
    fun isAvatarOnRight(): Boolean = offsetX <= 0

    /** Runs [action] (the collapse after a new notification) once the bubble has been open a while. */
    fun launchJob(action: () -> Unit) {
        // Each call restarts the count: notifications at 0 s and 2 s close the bubble at 5 s, not
        // 3 s.
        releaseJob()
        resetJob = scope?.launch {
            delay(RESET_DELAY)
            // The instant item lasts one reset, so it is cleared before the action runs.
            instantItem = null
            action()
            // With nothing left, updateBubble removes the bubble unless it is always shown.
            if (isIdle()) BubbleOverlay.updateBubble(this@DIService)
        }
    }

    /**
     * release also calls this, so no reset fires after teardown.
     */
    fun releaseJob() {
        resetJob?.cancel()
        resetJob = null
    }

    /** The app was switched off: everything goes. */
    fun clearAll() {
        // Unlike clearLists, this drops the instant item too and takes every window down instead
        // of redrawing.
        notificationList.clear()
        sessionList.clear()
        instantItem = null
        closeExpanded()
        TrashOverlay.hideTrash(this)
        BubbleOverlay.hideBubble(this)
    }

    fun clearLists() {
        notificationList.clear()
        sessionList.clear()
        updateBubbleUI(AddMode.NONE)
    }

    /** After the unread screen: every message there has been seen, so it is read and cleaned. */
    fun dismissNotifications() {
        // Every message is marked read before the cleaner runs; REMOVE_MSG then redraws.
        notificationList.forEach { it.isRead = true }
        NotificationCleaner.cleanNotifications(this)
        updateBubbleUI(AddMode.REMOVE_MSG)
    }

    /**
     * Shows a change of the lists: an open list shows the new items (and closes once it has none);
     * else the bubble is redrawn, unless the app is off or the screen is locked without "show on
     * lock screen".
     */
    fun updateBubbleUI(type: AddMode) {
        val shown = expanded
        // With a list open, the bubble is not redrawn. For example, if the message list is open
        // and its last message is dismissed, the call falls through to collapse.
        if (shown != null) {
            when {
                // The live list is handed over, so the adapter gets what the lists hold now.
                shown === expandMsg && notificationList.isNotEmpty() -> expandMsg?.adapter?.submitItems(notificationList)
                shown === ongoing && sessionList.isNotEmpty() -> ongoing?.adapter?.submitItems(sessionList)
                else -> collapse()
            }
            return
        }
        // The lock state is checked only when show on lock screen is off.
        if (!isAppEnabled || (!isShownWhenLocked && DeviceStates.isDeviceLocked(this))) {
            BubbleOverlay.hideBubble(this)
            return
        }
        BubbleOverlay.updateBubble(this, type)
    }

    fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_POWER_CONNECTED)
            // detectBluetooth is read only when the receiver registers, so the Bluetooth actions
            // are in the filter only if detection was on then; the receiver's own check follows
            // later changes.
            if (detectBluetooth) {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                addAction(ACTION_BATTERY_LEVEL_CHANGED)
            }
        }
        // Recent Android needs an exported flag for a receiver registered at runtime; exported
        // lets these system broadcasts from outside the app reach it.
        ContextCompat.registerReceiver(this, screenReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        // Set after registering, so release unregisters only a receiver that was registered.
        isReceiverRegistered = true
    }

    /** Swipe action 7. */
    fun lockScreen() {
        scope?.launch { lockScreenJob(this@DIService) }
    }

    /** Swipe action 8: the bubble is out of the picture until the job puts it back. */
    fun takeScreenshot() {
        BubbleOverlay.hideBubble(this)
        scope?.launch { screenshotJob(this@DIService) }
    }

    /** Swipe action 9. */
    fun openSettings() {
        scope?.launch { openSettingsJob(this@DIService) }
    }

    /** Opens the bubble into the message list, or the ongoing list when there is no message. */
    private fun expand() {
        // Only one list is open at a time; a tap while one is open does nothing.
        if (expanded != null) return
        val view: DraggableFrameLayout = when {
            // Messages take precedence over the ongoing list when both have items.
            notificationList.isNotEmpty() -> expandMsg?.apply { setItems(notificationList) }
            sessionList.isNotEmpty() -> ongoing?.apply { submitItems(sessionList) }
            else -> null
        } ?: return
        BubbleOverlay.hideBubble(this)
        SafeRun.runSafely {
            // expanded is set only after addView returns, so a failed add leaves no list marked as
            // open.
            windowManager?.addView(view, view.viewParams)
            expanded = view
        }
        // The first message is on screen as soon as the list opens.
        if (view === expandMsg) SafeRun.runSafely(ItemReadMarker(this, 0))
    }

    /** Closes the open list; the bubble comes back after it. */
    private fun collapse() {
        // The cleanup job runs only when a list was actually closed, not on an outside touch with
        // none open.
        if (closeExpanded()) scope?.launch { delayedCleanupJob(this@DIService) }
    }

    private fun closeExpanded(): Boolean {
        val shown = expanded ?: return false
        // Cleared before the removal, so a failing removeView still leaves the state closed.
        expanded = null
        SafeRun.runSafely { windowManager?.removeView(shown) }
        return true
    }

    private fun showInstant(model: BaseModel.InstantModel) {
        // Plugging in, or a Bluetooth report, while the app is off shows nothing.
        if (!isAppEnabled) return
        instantItem = model
        updateBubbleUI(AddMode.ADD_INSTANT)
    }

    /** The items of apps now on the block list leave the bubble. */
    private fun removeBlocked(packages: List<String>) {
        // Redraws only when the count changed. For example, 5 items before and 5 after means no
        // item of a blocked app was on the bubble.
        val before = notificationList.size + sessionList.size
        packages.forEach { pkg ->
            notificationList.removeAll(ItemEqualsPredicate(pkg))
            sessionList.removeAll(TagEqualsPredicate(pkg))
        }
        if (notificationList.size + sessionList.size != before) updateBubbleUI(AddMode.NONE)
    }

    /** Whether the screen point ([x], [y]) is on the trash now shown. */
    private fun isOverTrash(x: Float, y: Float): Boolean {
        val trash = trashBinding?.root ?: return false
        // A hidden trash has no usable position and cannot take a drop.
        if (!isTrashShown) return false
        val location = IntArray(2)
        trash.getLocationOnScreen(location)
        // The bounds are half-open: a trash at x 500 that is 150 px wide covers x from 500 up to,
        // but not including, 650.
        return x >= location[0] && x < location[0] + trash.width && y >= location[1] && y < location[1] + trash.height
    }

    /**
     * The phone's charge as a percentage.
     */
    private fun batteryLevel(): Int =
        (getSystemService(BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    /**
     * IntentCompat gives a typed read on every API level; the result is null when the extra is
     * missing.
     */
    private fun device(intent: Intent): BluetoothDevice? =
        IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
}
