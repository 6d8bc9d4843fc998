/*
 * Shows display settings stored in DisplaySettingsViewModel and reports each change to a service
 * through ActivityNavigator. observeStates turns the view model's flows into the labels, switch
 * and seek bar positions. Each user action (row click, dialog pick, seek bar drag or plus/minus
 * icon) first writes the view model and then sends one ChangeConfigEvent where only the changed
 * slot is non-null. Handlers never touch the views themselves; the collectors redraw them from the
 * stored value. Width and height changes all go through updateRangeSelection, keyed by seek bar
 * id.
 */
package com.mobile.oneui.presentation.feature.display

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ads.ActivityNavigator
import app.ads.NativeAdViewModel
import app.dialog.model.ListItem
import app.dialog.ui.ListDialogFragment
import app.display.DisplaySettingsViewModel
import app.notify.model.ServiceEvent
import app.review.ReviewPrompter
import com.google.android.material.appbar.MaterialToolbar
import com.mobile.oneui.R
import app.ui.binding.DisplayFragmentBinding
import com.brisalor.rangeseekbar.OnRangeChangedListener
import com.brisalor.rangeseekbar.RangeSeekBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest

/**
 * Fragment with the display settings.
 */
@AndroidEntryPoint
class DisplayFragment : HiltDisplayFragment<DisplayFragmentBinding>(DisplayFragmentBinding::inflate) {

    /**
     * Receives every ChangeConfigEvent the handlers below build; it is injected, so it must not be
     * read before injection.
     */
    @Inject
    lateinit var listener: ActivityNavigator

    private val displayViewModel: DisplaySettingsViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with the activity and its other fragments
     * rather than owned by this fragment.
     */
    private val adViewModel: NativeAdViewModel by activityViewModels()

    override fun setupToolbar() {
        super.setupToolbar()
        val toolbar: MaterialToolbar = binding.includedHeader.toolbar
        attachToolbar(toolbar)
    }

    override fun observeStates() {
        super.observeStates()

        // Request a review if appropriate
        launchOnStart {
            if (ReviewPrompter.shouldShowReview(requireActivity())) {
                ReviewPrompter.requestReview(requireActivity())
            }
        }

        // Observe the state of the second option
        collectOnStart {
            displayViewModel.showWhenLock.flow.collectLatest {
                // True shows the "on" string and false shows "off", matching index 0 and index 1
                // of the lock-screen dialog.
                binding.secondTitle.text = getString(if (it) R.string.on else R.string.off)
            }
        }

        // Observe the switch state
        collectOnStart {
            displayViewModel.allowMove.flow.collectLatest {
                // The switch is only redrawn from this flow; onToggleView changes the stored value
                // and this collector then updates isChecked.
                binding.switchButton.isChecked = it
            }
        }

        // Observe the state of the first option
        collectOnStart {
            displayViewModel.alwaysShow.flow.collectLatest {
                binding.titleText.text = getString(if (it) R.string.enabled else R.string.disabled)
            }
        }

        // Observe and update the value of the first range
        collectOnStart {
            displayViewModel.widthValue.flow.collectLatest {
                binding.secondLabelEnd.text = it.toString()
                // The label and the bar both follow the stored width, so a step from the icons
                // moves the bar as well.
                binding.secondSeekBar.setProgress(it)
            }
        }

        collectOnStart {
            displayViewModel.heightValue.flow.collectLatest {
                binding.labelEnd.text = it.toString()
                binding.seekBarStart.setProgress(it)
            }
        }
    }

    // Shared by both seek bars; the bar's id selects the setting that changes.
    private val rangeChangedCallback = object : OnRangeChangedListener {
        // start is a float from the bar; roundToInt turns 12.6 into 13 and 12.4 into 12 before it
        // is stored.
        override fun onRangeChanged(rsb: RangeSeekBar?, start: Float, end: Float, isFromUser: Boolean) {
            // Only drags the bar reports as coming from the user are saved, which leaves out the
            // setProgress calls in observeStates.
            if (isFromUser && rsb != null) {
                runAction { updateRangeSelection(rsb.id, start.roundToInt()) }
            }
        }

        override fun onStartTrackingTouch(rsb: RangeSeekBar?, isLeft: Boolean) {}
        override fun onStopTrackingTouch(rsb: RangeSeekBar?, isLeft: Boolean) {}
    }

    override fun bindListeners() {
        super.bindListeners()

        // These are the lower and upper bounds for both settings. The plus
        // and minus icons never step past them.
        val minValue = resources.getInteger(com.mobile.oneui.R.integer.first_index)
        // Both icon pairs share these two bounds, so width and height are capped within the same
        // range.
        val maxValue = resources.getInteger(com.mobile.oneui.R.integer.second_index)

        // Each row opens its own choice: a direct toggle, or one of two list dialogs.
        binding.settingsRow.setOnClickListener(::onToggleView)
        binding.rangeRow.setOnClickListener(::onFirstSelectView)
        binding.secondRow.setOnClickListener(::onSecondSelectView)

        // Both bars share one callback; updateRangeSelection uses the bar's id to choose width or
        // height.
        binding.secondSeekBar.setOnRangeChangedListener(rangeChangedCallback)
        binding.seekBarStart.setOnRangeChangedListener(rangeChangedCallback)


        // The bound is captured when listeners are bound, so a later change to the resource is not
        // picked up here.
        binding.secondIconStart.setOnClickListener { onWidthDecreaseView(minValue) }
        binding.secondIconEnd.setOnClickListener { onWidthIncreaseView(maxValue) }

        binding.iconEnd.setOnClickListener { onHeightIncreaseView(maxValue) }
        binding.iconStart.setOnClickListener { onHeightDecreaseView(minValue) }
    }

    /**
     * Reads the current value and stores its inverse, so repeated taps alternate between true and
     * false.
     */
    private fun onToggleView(view: View) {
        runAction {
            val newState = !displayViewModel.allowMove.get()
            displayViewModel.allowMove.set(newState)
            // The new state goes in the sixth slot of the event and every other slot is null.
            listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, null, null, null, newState, null, null, null, null, null))
        }
    }

    private fun onWidthDecreaseView(bound: Int) {
        runAction {
            val currValue = displayViewModel.widthValue.get()
            // A strict comparison stops at the bound; with current 5 and bound 5 nothing is
            // written or sent, while with current 6 the value becomes 5.
            if (currValue > bound) {
                updateRangeSelection(R.id.secondSeekBar, currValue - 1)
            }
        }
    }

    private fun onWidthIncreaseView(bound: Int) {
        runAction {
            val currValue = displayViewModel.widthValue.get()
            if (currValue < bound) {
                updateRangeSelection(R.id.secondSeekBar, currValue + 1)
            }
        }
    }

    private fun onHeightIncreaseView(bound: Int) {
        runAction {
            val currValue = displayViewModel.heightValue.get()
            if (currValue < bound) {
                updateRangeSelection(R.id.seekBarStart, currValue + 1)
            }
        }
    }

    private fun onHeightDecreaseView(bound: Int) {
        runAction {
            val currValue = displayViewModel.heightValue.get()
            if (currValue > bound) {
                updateRangeSelection(R.id.seekBarStart, currValue - 1)
            }
        }
    }

    /**
     * The dialog's list order fixes the mapping: index 0 means alwaysShow is true and index 1
     * means it is false.
     */
    private fun onFirstSelectView(view: View) {
        launchDelayed {
            val contentTitle: String = getString(R.string.first_select)
            val contentList: List<ListItem> = listOf(
                getString(R.string.enabled),
                getString(R.string.option_b),
            )
                .mapIndexed { index, item -> ListItem(item, index = index) }
                .toList()
            // Preselects the row for the stored state, so true highlights index 0.
            val currValue = if (displayViewModel.alwaysShow.get()) 0 else 1
            ListDialogFragment.newInstance(
                contentTitle, contentList, currValue,
                callBack = { itemValue ->
                    runAction {
                        // Any index other than 0 is treated as false, so a longer list would still
                        // map its extra entries to false.
                        if (itemValue.index == 0) {
                            val newState = true
                            displayViewModel.alwaysShow.set(newState)
                            // showEnable always carries the same value just saved to
                            // alwaysShow.
                            listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, null, null, true, null, null, null, null, null, null))
                        } else {
                            val newState = false
                            displayViewModel.alwaysShow.set(newState)
                            listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, null, null, false, null, null, null, null, null, null))
                        }
                    }
                }
            ).show(childFragmentManager, "SelectListDialog")
        }
    }

    /**
     * Works like onFirstSelectView but for showWhenLock, and its value is sent in the ninth slot
     * of the event.
     */
    private fun onSecondSelectView(view: View) {
        launchDelayed {
            val contentTitle: String = getString(R.string.second_select)
            val contentList: List<ListItem> = listOf(
                getString(R.string.on),
                getString(R.string.off),
            )
                .mapIndexed { index, item -> ListItem(item, index = index) }
                .toList()
            // Stored true preselects "on" at index 0, and stored false preselects "off" at index
            // 1.
            val currValue = if (displayViewModel.showWhenLock.get()) 0 else
                1
            ListDialogFragment.newInstance(
                contentTitle, contentList, currValue,
                callBack = { itemValue ->
                    runAction {
                        // Index 0 stores and sends true, and every other index stores and sends
                        // false.
                        if (itemValue.index == 0) {
                            val newState = true
                            displayViewModel.showWhenLock.set(newState)
                            // showWhenLock always carries the same value just saved to
                            // showWhenLock.
                            listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, null, null, null, null, null, null, true, null, null))
                        } else {
                            val newState = false
                            displayViewModel.showWhenLock.set(newState)
                            listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, null, null, null, null, null, null,
                                false, null, null))
                        }
                    }
                }
            ).show(childFragmentManager, "SelectListDialog")
        }
    }

    /**
     * Every width or height change ends here, whether it comes from a drag or an icon step: it
     * stores the value, then sends it as a float.
     */
    private suspend fun updateRangeSelection(id: Int, value: Int) {
        // The id must be one of the two seek bar ids; any other id falls to the empty else branch,
        // so nothing is stored or sent.
        when (id) {
            R.id.secondSeekBar -> {
                displayViewModel.widthValue.set(value)
                // widthValue is sent as smallW, and heightValue below is sent as
                // smallH.
                listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, value.toFloat(), null, null, null, null, null, null, null, null))
            }

            // Height is sent in the fourth slot, next to width in the third, and every other slot
            // is null.
            R.id.seekBarStart -> {
                displayViewModel.heightValue.set(value)
                listener.sendEvent(ServiceEvent.ChangeConfigEvent(null, null, null, value.toFloat(), null, null, null, null, null, null, null))
            }

            else -> {}
        }
    }

    companion object
}
