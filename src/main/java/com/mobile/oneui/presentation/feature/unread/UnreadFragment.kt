/*
 * Shows the notifications held by DIService as a list whose first row is an ad slot, and lets the
 * user clear them all. Each emission of the ad flow rebuilds the list from DIService and submits
 * it to the adapter, which picks a row layout per item. The delete button reads a stored flag to
 * decide between a confirmation dialog and clearing at once; either path clears DIService's lists
 * and closes the screen. Destroying the view dismisses the notifications.
 */
package com.mobile.oneui.presentation.feature.unread

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.ActivityNavigator
import app.ads.NativeAdViewModel
import com.mobile.oneui.R
import app.ui.binding.RowNativeAdBinding
import app.ui.binding.RowNotificationDetailBinding
import app.ui.binding.UnreadFragmentBinding
import com.mobile.oneui.presentation.worker.service.DIService
import app.dialog.ui.ConfirmDialogFragment
import fragment.setup
import com.mobile.oneui.presentation.feature.unread.HiltUnreadFragment as BaseBindingFragment
import kotlinx.coroutines.flow.collectLatest
import app.notify.model.BaseModel.MsgModel
import recycler.MultiTypeListAdapter
import app.unread.ui.UnreadViewModel
import app.util.AvatarFormatter
import app.util.DateFormatter
import app.util.SafeRun
import javax.inject.Inject

class UnreadFragment : BaseBindingFragment<UnreadFragmentBinding>(UnreadFragmentBinding::inflate) {
    @Inject
    lateinit var listener: ActivityNavigator

    val viewModel: UnreadViewModel by viewModels()

    /**
     * Scoped to the activity, so the loaded ad is shared with it rather than owned by this
     * fragment.
     */
    val adViewModel: NativeAdViewModel by activityViewModels()

    private val adapter by lazy {
        MultiTypeListAdapter(
            listOf(RowNativeAdBinding::inflate, RowNotificationDetailBinding::inflate),
            areItemsTheSame = { oi: MsgModel, ni: MsgModel -> oi == ni },
            bind = { vb, item: MsgModel, _: Int ->
                when (vb) {
                    is RowNativeAdBinding -> {
                        val ad = adViewModel.nativeAd
                        // Visibility is decided when the row is bound, from whatever ad the shared
                        // view model holds at that moment.
                        if (ad != null) vb.content.isVisible = true else vb.content.isVisible = false
                    }

                    is RowNotificationDetailBinding -> {
                        // A null package name falls back to an empty string, and a null post time
                        // to 0L.
                        vb.avatar.setImageDrawable(AvatarFormatter.icon(requireContext(), item.pkName ?: ""))
                        vb.nameText.text = AvatarFormatter.label(requireContext(), item.pkName ?: "")
                        vb.detailText.text = DateFormatter.format(requireContext(), item.postTime ?: 0L)
                        // Each action's second Pair component is shown, joined with joinToString's
                        // default ", " separator; no actions gives empty text.
                        vb.actionText.text = item.listActions.joinToString { (it as Pair<*, *>).second.toString() }
                        vb.subtitleText.text = item.text
                        // A recycled row first drops the picture of the item it showed before.
                        vb.badge.setImageDrawable(null)
                        item.bigImage?.let(vb.badge::setImageBitmap)
                        // A null action makes the click do nothing.
                        vb.contentLayout.setOnClickListener { SafeRun.runSafely { item.action?.send() } }
                    }
                }
            },
            areContentsTheSame = { oi: MsgModel, ni: MsgModel -> oi == ni },
            // rows with an empty key use the native ad layout
            getViewType = { if (it.keyModel?.isEmpty() == true) 0 else 1 }
        )
    }

    override fun onDestroyView() {
        // Dismissal runs before the superclass tears the view down.
        DIService.instance()?.dismissNotifications()
        super.onDestroyView()
    }

    override fun setupViews() {
        super.setupViews()
        setup(binding.included.toolbar)
        binding.recyclerView.setAdapter(adapter)
        // Checked once at setup: the button shows only if DIService exists and holds at least one
        // notification.
        binding.included.menuDelete.isVisible = DIService.instance()?.notifications.orEmpty().isNotEmpty()
        binding.included.menuDelete.setOnClickListener { confirmDelete(it) }
    }

    override fun observeData() {
        super.observeData()
        launchInLifecycle {
            adViewModel.createAdFlow(requireActivity()).collectLatest {
                // A new list is built for every emission, so the rows always reflect DIService's
                // current notifications.
                val list = mutableListOf<MsgModel>().apply {
                    // first row is reserved for the native ad
                    add(0, MsgModel("", "", "", null, null, emptyList<Any>(), false, null, null, false, null, null, null, null, null))
                    // With no DIService instance, the list holds only the ad row.
                    DIService.instance()?.notifications?.let { notifications ->
                        if (notifications.isNotEmpty()) {
                            addAll(notifications)
                        }
                    }
                }
                adapter.submitList(list)
                // The loading view stays until the first list is submitted.
                binding.loadingView.isVisible = false
                binding.recyclerView.isVisible = true
            }
        }
    }

    /**
     * A false result, from cancelling the dialog, leaves the notifications untouched.
     */
    private fun deleteConfirmed(confirmed: Boolean) {
        if (confirmed) {
            DIService.instance()?.clearLists()
            listener.closeScreen()
        }
    }

    private fun confirmDelete(view: View) {
        val items = adapter.currentList
        // After the first load the list always holds the ad row, so this is empty only before data
        // arrives.
        if (items.isNotEmpty()) {
            viewModel.launch({
                viewModel.askClearNotification.get()
            }, { confirmRequired ->
                if (confirmRequired) {
                    ConfirmDialogFragment.newInstance(
                        getString(R.string.delete_title),
                        getString(R.string.delete_message),
                        getString(R.string.delete),
                        getString(R.string.cancel)
                    ) { deleteConfirmed(it) }.show(childFragmentManager, "ConfirmDialog")
                } else {
                    DIService.instance()?.clearLists()
                    listener.closeScreen()
                }
                // Runs after either branch, so the stored flag is turned off once the question has
                // come up, whatever the user answers in the dialog.
                viewModel.execute { viewModel.askClearNotification.set(false) }
            })
        }
    }
}
