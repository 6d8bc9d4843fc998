/*
 * Shows ongoing notification items in a snapping RecyclerView with a dot indicator, inside a
 * floating layout that stays in place. submitItems builds a two-type adapter: plain items inflate
 * their contentView, and items with isTransport set get a media card filled from the app's
 * matching active MediaController. Attaching to a window creates the coroutine scope and wires up
 * the adapter, snap helper and indicator, and detaching tears them down. A single one-second
 * timer, owned by the key in saveKey, moves the playing card's position forward between rebinds.
 */
package com.mobile.oneui.presentation.feature.overlay

import android.content.ComponentName
import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewbinding.ViewBinding
import com.mobile.oneui.R
import com.mobile.oneui.databinding.BubbleExpandOngoingContentBinding
import com.mobile.oneui.databinding.BubbleMediaContentBinding
import com.mobile.oneui.presentation.worker.service.DINotificationService
import app.floating.DraggableFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import me.relex.circleindicator.CircleIndicator2
import app.notify.model.BaseModel.OngoingModel
import recycler.SimpleBindingAdapter
import app.util.DateFormatter
import app.util.SafeRun

/**
 * BubbleOngoing - View bubble hiển thị chi tiết Ongoing notification
 *
 * Hỗ trợ hiển thị nhiều items:
 * - Items không phải MEDIA: Hiển thị contentView
 * - Items là MEDIA: Hiển thị MediaStyle với controls
 */
class BubbleOngoing
constructor(
    context: Context,
    attrs: AttributeSet?
) : DraggableFrameLayout(context, attrs) {
    // Fixes the bubble in place with no touch animation and makes it take clicks itself.
    override fun initView() {
        supportMove = false
        supportAnimationWhenTouch = false
        isClickable = true
        manualTouchOutSide = true
    }

    // Receives taps, either with an item's keyModel or with no argument after a pendingIntent was
    // sent or a row background was tapped.
    var listener: BubbleOngoingListener? = null
    // Replaced on every submitItems call, but it only reaches the RecyclerView and the indicator
    // in onAttachedToWindow, so items must be submitted before the view is attached to appear.
    var adapter: SimpleBindingAdapter? = null
    var snapHelper: SnapHelper? = null
    var scope: CoroutineScope? = null
    // At most one timer job exists at a time, and saveKey names the item that started it.
    var timerJob: Job? = null
    var saveKey: String = ""
    // Package of the most recently bound item of either kind, cleared to empty on detach.
    var currentPackage: String = ""

    // Click handlers for ongoing mode

    private fun onItemClick(model: OngoingModel, view: View) {
        // Reports the item by its keyModel without sending its pendingIntent.
        listener?.onItemClick(model.keyModel)
    }

    // Sends the item's pendingIntent inside SafeRun.run, then reports a tap with no key.
    private fun onItemDismiss(model: OngoingModel, view: View) {
        SafeRun.run {
            model.pendingIntent?.send()
        }
        listener?.onItemClick()
    }

    // Sends the content row's pendingIntent without calling the listener.
    private fun sendItemIntent(item: OngoingModel, view: View) {
        SafeRun.run {
            item.pendingIntent?.send()
        }
    }

    private fun dismissListener(view: View) {
        listener?.onItemClick()
    }

    private fun sendContentIntent(model: OngoingModel, view: View) {
        SafeRun.run {
            model.pendingIntent?.send()
        }
        listener?.onItemClick()
    }

    // Only reports the item's keyModel, and any removal is left to the listener.
    private fun dismissNotification(model: OngoingModel, view: View) {
        listener?.onItemClick(model.keyModel)
    }

    fun registerListener(l: BubbleOngoingListener) {
        listener = l
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true

        // A fresh scope for each attach. SupervisorJob keeps one failed child from cancelling the
        // others, and detach cancels the whole scope.
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // setupIndicator dereferences snapHelper with !!, so the recycler view must be set up
        // first.
        setupRecyclerView()
        setupIndicator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer runs in scope, so it is cancelled before the scope itself.
        cancelTimer()
        // Cancel all coroutines
        scope?.cancel()
        scope = null

        // cleanupIndicator unregisters from the current adapter, so it must run before adapter is
        // set to null below.
        cleanupSnapHelper()
        cleanupIndicator()

        adapter = null
        currentPackage = ""

        isAttached = false
    }

    private fun cleanupSnapHelper() {
        // Passing null removes the helper's fling and scroll handling from the RecyclerView.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
    }

    private fun cleanupIndicator() {
        val indicator = this.findViewById<CircleIndicator2>(R.id.dot_indicator)
        adapter?.unregisterAdapterDataObserver(indicator.getAdapterDataObserver())
    }

    private fun setupIndicator() {
        val indicator = this.findViewById<CircleIndicator2>(R.id.dot_indicator)
        val recyclerView = this.findViewById<RecyclerView>(R.id.recycler_view)
        indicator.attachToRecyclerView(recyclerView, snapHelper!!)
        // Lets the dots follow changes to the item count. Nothing is registered if no adapter was
        // submitted before attach.
        adapter?.registerAdapterDataObserver(indicator.getAdapterDataObserver())
    }

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(false)
        // A new helper for each attach, since the previous one was released in cleanupSnapHelper.
        snapHelper = LinearSnapHelper()
        snapHelper!!.attachToRecyclerView(recyclerView)
    }

    /**
     * Bind item at specific position
     */
    private fun bindItem(vb: ViewBinding, item: OngoingModel, position: Int) {
        // The binding class picks the branch, and it follows the view type chosen in submitItems:
        // 0 for plain items, 1 for isTransport items.
        when (vb) {
            is BubbleExpandOngoingContentBinding -> {
                // Clears views left by the row's previous item so inflated content does not stack.
                vb.container.removeAllViews()
                SafeRun.run {
                    item.contentView?.apply(context, vb.container)?.let {
                        vb.container.addView(it)
                    }
                }
                vb.container.setOnClickListener { sendItemIntent(item, it) }
                // Any bound row overwrites currentPackage, so it tracks the last bound item, not
                // necessarily the visible one.
                currentPackage = item.pkName ?: ""
                vb.root.setOnClickListener { dismissListener(it) }
            }

            is BubbleMediaContentBinding -> {
                bindMediaItem(vb, item, position)
            }
        }
    }

    /**
     * Bind MEDIA style item
     */
    fun bindMediaItem(b: BubbleMediaContentBinding, mediaModel: OngoingModel?, position: Int) {
        // A null model leaves the row as it was last bound.
        mediaModel ?: return
        currentPackage = mediaModel.pkName ?: ""
        // A recycled row first stops the timer its last item ran in it; a playing item starts its
        // own below.
        (b.root.tag as? String)?.let { cancelTimer(it) }
        // Read on the next bind of this row. An empty keyModel here makes that later cancelTimer
        // call stop any running timer.
        b.root.tag = mediaModel.keyModel

        val mediaController = findMediaController(mediaModel)
        // Live session data replaces the model's fields and is written back into them, so timer
        // ticks and seeks use it. With no matching session the stored values are shown, and a
        // missing playback state gives position 0 and state -1.
        mediaController?.metadata?.let { metadata ->
            mediaModel.title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE) ?: ""
            mediaModel.artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: ""
            mediaModel.duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION)
            mediaModel.position = mediaController.playbackState?.position ?: 0
            mediaModel.state = mediaController.playbackState?.state ?: -1
        }

        bindClickListeners(b, mediaModel, position)
        when {
            !mediaModel.isZeroDuration -> {
                b.currentTime.text = DateFormatter.format(mediaModel.position)
                b.totalTime.text = DateFormatter.format(mediaModel.duration)
                // Percent of duration: position 90000 ms of 240000 ms gives 9000000 / 240000 = 37.
                // The check avoids dividing by zero.
                b.progressBar.progress = if (mediaModel.duration > 0) {
                    ((mediaModel.position * 100) / mediaModel.duration).toInt()
                } else {
                    0
                }
            }

            else -> {
                // When the model reports zero duration, the total shows a placeholder and the bar
                // is full.
                b.currentTime.text = DateFormatter.format(mediaModel.position)
                b.totalTime.text = this.resources.getString(R.string.duration_placeholder)
                b.progressBar.progress = 100
            }
        }

        b.albumArt.setImageBitmap(mediaModel.icon)
        b.titleView.text = mediaModel.title
        b.artistView.text = mediaModel.artist
        // Paused keeps the bars visible but stopped, and every other state hides them.
        b.indicator.visibility =
            if (mediaModel.state == PlaybackState.STATE_PLAYING || mediaModel.state == PlaybackState.STATE_PAUSED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        when {
            mediaModel.state == PlaybackState.STATE_PLAYING -> {
                b.indicator.start()
                // Each tick adds one second locally instead of querying the controller. For
                // example, 90000 becomes 91000 while the progress stays 37 until the percent
                // rounds up.
                startTimer(mediaModel.keyModel) {
                    mediaModel.position += 1000
                    b.currentTime.text = DateFormatter.format(mediaModel.position)
                    b.progressBar.progress = when {
                        !mediaModel.isZeroDuration -> if (mediaModel.duration > 0) {
                            ((mediaModel.position * 100) / mediaModel.duration).toInt()
                        } else {
                            0
                        }

                        else -> 100
                    }
                }
            }

            // Any other state (paused, stopped, none) stops the bars, and the timer if this item
            // owns it.
            else -> {
                b.indicator.stop()
                cancelTimer(mediaModel.keyModel)
            }
        }

        // Sets the same art and text again, this time mapping a null title or artist to empty.
        b.albumArt.setImageBitmap(mediaModel.icon)
        b.titleView.text = mediaModel.title ?: ""
        b.artistView.text = mediaModel.artist ?: ""
        b.mediaControlLayout.visibility = VISIBLE
        b.progressContainer.visibility = VISIBLE
        b.mediaActions.visibility = VISIBLE
        // The icon follows the state read at bind time and changes only when the row is bound
        // again.
        b.playPauseButton.setImageResource(if (mediaModel.state == PlaybackState.STATE_PLAYING) R.drawable.ic_pause else R.drawable.ic_play)
        b.closeButton.setOnClickListener { dismissNotification(mediaModel, it) }
        b.contentButton.setOnClickListener { sendContentIntent(mediaModel, it) }
        // Replaces the album art handler set in bindClickListeners, so a tap reports the item's
        // keyModel rather than sending its pendingIntent.
        b.albumArt.setOnClickListener {
            onItemClick(
                mediaModel, it
            )
        }
    }

    private fun bindClickListeners(b: BubbleMediaContentBinding, item: OngoingModel, position: Int) {
        b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user seek, and progress changes made in code are ignored.
                if (fromUser) {
                    findMediaController(item)?.let {
                        if (item.isZeroDuration.not()) {
                            // Progress is read as a percent, so 50 on a 240000 ms track seeks to
                            // 120000 ms. The model position is updated too, so the timer continues
                            // from there.
                            it.transportControls?.seekTo((progress * item.duration) / 100)
                            b.progressBar.progress = progress
                            item.position = (progress * item.duration) / 100
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        b.playPauseButton.setOnClickListener { togglePlayback(item, position, it) }
        b.skipPreviousButton.setOnClickListener { skipPrevious(item, it) }
        b.skipNextButton.setOnClickListener { skipNext(item, it) }
        b.albumArt.setOnClickListener { onItemDismiss(item, it) }
    }

    private fun togglePlayback(item: OngoingModel, position: Int, view: View) {
        findMediaController(item)?.let { controller ->
            if (controller.playbackState?.state == PlaybackState.STATE_PLAYING) {
                controller.transportControls?.pause()
            } else {
                controller.transportControls?.play()
                // Starting playback from any card but the first scrolls the list back to position
                // 0.
                if (position != 0) {
                    this.findViewById<RecyclerView>(R.id.recycler_view)
                        .scrollToPosition(0)
                }
            }
        }
    }

    private fun skipNext(item: OngoingModel, view: View) {
        findMediaController(item)?.transportControls?.skipToNext()
    }

    private fun skipPrevious(item: OngoingModel, view: View) {
        findMediaController(item)?.transportControls?.skipToPrevious()
    }

    fun findMediaController(mediaModel: OngoingModel): MediaController? {
        val mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // getActiveSessions is called with the notification listener component and throws
        // SecurityException if that listener is not enabled. Matching is by package only, so the
        // first session of that app is used, or null if there is none.
        return mediaSessionManager.getActiveSessions(ComponentName(context, DINotificationService::class.java))
            .firstOrNull { it.packageName == mediaModel.pkName }
    }

    fun submitItems(items: MutableList<OngoingModel>) {
        // A new adapter on each call. The third lambda returns view type 1 for isTransport items
        // and 0 otherwise, including null.
        adapter = SimpleBindingAdapter(
            listOf(
                BubbleExpandOngoingContentBinding::inflate,
                BubbleMediaContentBinding::inflate
            ),
            { vb: ViewBinding, item: OngoingModel, position: Int ->
                bindItem(vb, item, position)
            }, { item: OngoingModel? ->
                if (item?.isTransport == true) 1 else 0
            }
        )
        adapter?.submitItems(items)
    }

    fun notifyDataChanged() {
        // Rebinds every row, so each media card queries its session again and a playing card
        // restarts the timer.
        adapter?.notifyDataSetChanged()
    }

    private fun startTimer(
        key: String,
        updateTask: () -> Unit
    ) {
        // Cancels any running timer regardless of its key, so only one card ticks at a time.
        cancelTimer()
        saveKey = key

        // Runs updateTask on the main thread once per second while the scope is active
        timerJob = scope?.launch(Dispatchers.Default) {
            if (!isActive) return@launch

            // The first tick comes one second after binding, since bindMediaItem has already shown
            // the current position.
            delay(1000)
            yield()

            while (true) {
                // View updates run on Main. Cancelling the job or scope ends the loop at
                // withContext or delay.
                withContext(Dispatchers.Main) {
                    updateTask()
                }

                if (!isActive) break

                delay(1000)
                yield()
            }
        }
    }

    fun cancelTimer(key: String = "") {
        // A key cancels only when it matches the current owner, and an empty key matches any
        // timer. Any other key does nothing, so a paused row cannot stop another row's timer.
        // saveKey is not cleared here.
        if (key == saveKey) {
            timerJob?.cancel()
            timerJob = null
        } else if (key.isEmpty()) {
            timerJob?.cancel()
            timerJob = null
        }
    }
}
