/*
 * Turns a posted or removed status-bar notification into changes to two in-memory lists, then
 * tells the UI which kind of change happened. sessionList holds ongoing and media entries and
 * notificationList holds message entries. The list work runs in scope on dispatcher, and only the
 * final updateBubbleUI call moves to the main thread. Transport-category notifications are matched
 * to an active media session by package. Other ongoing notifications become OngoingModel entries,
 * and the rest become MsgModel entries, capped near twenty and merged by key. Removals drop
 * entries by key.
 */
@file:JvmName("NotificationForwarder")

package app.notification.sync

import android.app.Notification
import android.media.session.PlaybackState
import androidx.core.graphics.drawable.toBitmap
import app.notify.model.BaseModel
import app.notify.model.ServiceEvent
import app.notification.sync.AddMode as BubbleUpdateType
import app.util.AvatarFormatter
import com.mobile.oneui.presentation.worker.service.DIService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun DIService.handleNotification(event: ServiceEvent.NotificationEvent) {
    scope?.launch(dispatcher) {
        // Stays NONE when nothing changes, e.g. a removal whose key is in neither list, and it is
        // still passed to the UI.
        var bubbleUpdateType = BubbleUpdateType.NONE
        with(event.sbn) {
            val title = notification?.extras?.getCharSequence(Notification.EXTRA_TITLE, "")?.toString() ?: ""
            val text = notification?.extras?.getCharSequence(Notification.EXTRA_TEXT, "")?.toString() ?: ""
            val isBlank = text.isEmpty() && title.isEmpty()
            val isBlankOngoing = isBlank && isOngoing
            // isBlankOngoing already implies isBlank, so this skips only a notification with empty
            // title and text that is not ongoing. Such events are dropped even when they are
            // removals.
            if (isBlank && !isBlankOngoing) return@launch
            val isPost = event.isPost
            if (notification.category == Notification.CATEGORY_TRANSPORT) {
                if (isPost) {
                    val bitmap =
                        NotificationHelper.artBitmap(this, context = this@handleNotification, this.packageName)
                    // If no active session shares the package, or its metadata is null,
                    // ongoingModel is null and the event changes nothing.
                    val ongoingModel = activeSessions.firstOrNull {
                        it.packageName == packageName
                    }?.let {
                        it.metadata ?: return@let null
                        // Title and text stay empty, and the state is the session's playback
                        // state, or -1 when it has none.
                        BaseModel.OngoingModel(
                            key,
                            "",
                            "",
                            it.playbackState?.state ?: -1,
                            0L,
                            0L,
                            bitmap,
                            NotificationHelper.contentViews(this, context = this@handleNotification),
                            Notification.CATEGORY_TRANSPORT,
                            null,
                            null,
                            notification.contentIntent,
                            packageName
                        )
                    }
                    if (ongoingModel != null) {
                        // A playing session always moves to the front: any entry with the same key
                        // is removed, then the new model goes in at index 0. The result is UPDATE
                        // if an old entry existed, otherwise ADD.
                        if (ongoingModel.state == PlaybackState.STATE_PLAYING) {
                            val removed = sessionList.removeIf { it.keyModel == ongoingModel.keyModel }
                            sessionList.add(0, ongoingModel)
                            if (removed) {
                                bubbleUpdateType = BubbleUpdateType.UPDATE_ONGOING
                            } else {
                                bubbleUpdateType = BubbleUpdateType.ADD_ONGOING
                            }
                        } else {
                            // A non-playing session keeps its position, and only its pendingIntent
                            // and state are refreshed; a new one is added at the front.
                            val session = sessionList.firstOrNull { it.keyModel == ongoingModel.keyModel }
                            if (session != null) {
                                session.pendingIntent = ongoingModel.pendingIntent
                                bubbleUpdateType = BubbleUpdateType.UPDATE_ONGOING
                                session.state = ongoingModel.state
                            } else {
                                sessionList.add(0, ongoingModel)
                                bubbleUpdateType = BubbleUpdateType.ADD_ONGOING
                            }
                        }
                    }
                } else {
                    // Removing a transport notification touches only sessionList.
                    if (sessionList.removeIf { it.keyModel == key }) {
                        bubbleUpdateType = BubbleUpdateType.REMOVE_ONGOING
                    }
                }
            } else if (isPost) {
                val drawable = AvatarFormatter.icon(this@handleNotification, packageName)
                if (isOngoing) {
                    // An existing entry with this key keeps its place and only has its contentView
                    // replaced.
                    val ongoingModelFromKey = sessionList.firstOrNull { it.keyModel == key }
                    val model = BaseModel.OngoingModel(
                        key,
                        "",
                        "",
                        -1,
                        0L,
                        0L,
                        drawable.toBitmap(),
                        NotificationHelper.contentViews(this, context = this@handleNotification),
                        notification.category,
                        groupKey,
                        notification.color,
                        notification.contentIntent,
                        packageName
                    )
                    if (ongoingModelFromKey != null) {
                        bubbleUpdateType = BubbleUpdateType.UPDATE_ONGOING
                        ongoingModelFromKey.apply {
                            contentView = model.contentView
                        }
                    } else {
                        // A call at the front stays on top, so a new entry goes to index 1: [call,
                        // A] becomes [call, new, A].
                        when (sessionList.firstOrNull()?.category) {
                            Notification.CATEGORY_CALL -> {
                                sessionList.add(1, model)
                            }

                            else -> sessionList.add(0, model)
                        }
                        bubbleUpdateType = BubbleUpdateType.ADD_ONGOING
                    }
                } else {
                    val mainModel = BaseModel.MsgModel(
                        key,
                        title,
                        text,
                        drawable,
                        notification.contentIntent,
                        notification.actions?.map {
                            Pair(it, it.title.toString())
                        } ?: emptyList<Pair<Notification.Action, String>>(),
                        isOngoing,
                        notification.category,
                        if (this.isGroup) groupKey else null,
                        false,
                        null,
                        NotificationHelper.contentViews(this, context = this@handleNotification),
                        System.currentTimeMillis(),
                        NotificationHelper.largeIcon(this, context = this@handleNotification),
                        packageName
                    )
                    // Before adding, once the list holds 20 or more and the front entry is a
                    // different key, the last entry is dropped. For example, 20 entries plus a new
                    // key ends at 20 with the new one first.
                    val maxNotification = 20
                    if (notificationList.size >= maxNotification &&
                        notificationList.firstOrNull()?.keyModel != key
                    ) {
                        notificationList.removeLast()
                    }
                    val msgModel =
                        notificationList.firstOrNull { it.keyModel == key }
                    if (msgModel != null) {
                        // Message-category text not already contained is appended on a new line
                        // ("hi" then "there" gives "hi\nthere"); otherwise the text becomes the
                        // latest text. Only the text of the stored model is updated.
                        if (!msgModel.text.contains(text) && notification.category == Notification.CATEGORY_MESSAGE) {
                            msgModel.text = msgModel.text + '\n' + text
                        } else {
                            msgModel.text = mainModel.text
                        }
                        // An entry already at the front is updated in place; otherwise it moves to
                        // the front and is reported as an add.
                        if (notificationList.first().keyModel == msgModel.keyModel) {
                            bubbleUpdateType = BubbleUpdateType.UPDATE_MSG
                        } else {
                            notificationList.removeIf { it.keyModel == key }
                            notificationList.add(0, msgModel)
                            bubbleUpdateType = BubbleUpdateType.ADD_MSG
                        }
                    } else {
                        notificationList.add(0, mainModel)
                        bubbleUpdateType = BubbleUpdateType.ADD_MSG
                    }
                }
            } else {
                if (notificationList.removeIf { it.keyModel == key }) {
                    bubbleUpdateType = BubbleUpdateType.REMOVE_MSG
                }
                // When the key is in both lists, this later assignment makes REMOVE_ONGOING the
                // reported type.
                if (sessionList.removeIf { it.keyModel == key }) {
                    bubbleUpdateType = BubbleUpdateType.REMOVE_ONGOING
                }
            }
        }
        withContext(Dispatchers.Main) {
            updateBubbleUI(bubbleUpdateType)
        }
    }
}
