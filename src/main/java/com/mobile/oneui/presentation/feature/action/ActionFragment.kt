/*
 * Shows a toggle switch and two labels whose values are stored settings held by SettingsViewModel.
 * observeState collects each setting's flow and writes it into the views. Click handlers only
 * write new values, and the views change when those flows emit. The two selection rows first read
 * the current value and then open a list dialog built from layoutMain, preselecting that value.
 */
package com.mobile.oneui.presentation.feature.action

import app.ads.ActivityNavigator
import app.ads.NativeAdViewModel
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mobile.oneui.R
import app.ui.binding.ActionFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ui.ListDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import model.ListItem

@AndroidEntryPoint
class ActionFragment: ActionBaseFragment<ActionFragmentBinding>(ActionFragmentBinding::inflate) {

    companion object

    /**
     * Fragment-scoped, whereas the ad view model below is activity-scoped and shared with the host
     * activity.
     */
    private val settingsViewModel by viewModels<SettingsViewModel>()
    private val adViewModel by activityViewModels<NativeAdViewModel>()
    @Inject lateinit var navigator: ActivityNavigator

    /**
     * The current selection is read before the dialog is built so it can be passed in as the
     * preselected item.
     */
    private fun showSelectDialog(isPrimary: Boolean) {
        settingsViewModel.launch(
            data = {
                if (isPrimary) settingsViewModel.primarySelection.get()
                else settingsViewModel.secondarySelection.get()
            },
            onResult = { selectedItem ->
                val title = getString(if (isPrimary) R.string.select_primary else R.string.select_secondary)
                val items = resources.getStringArray(R.array.layoutMain).mapIndexed { index, item -> ListItem(item, index) }.toMutableList()
                val listDialog = ListDialogFragment.factory.newInstance(title, items, selectedItem) { item ->
                    launchSafely {
                        // item.id is the mapIndexed position, so picking the third entry stores 2,
                        // which observeState then uses to index layoutMain again.
                        if (isPrimary) settingsViewModel.primarySelection.set(item.id)
                        else settingsViewModel.secondarySelection.set(item.id)
                    }
                }
                listDialog.show(childFragmentManager, "SelectListDialog")
            }
        )
    }

    override fun observeState() {
        super.observeState()
        // Stored selections are used directly as array indexes, so they must lie between 0 and
        // items.size minus 1.
        val items = resources.getStringArray(R.array.layoutMain)
        launchInLifecycle {
            settingsViewModel.toggleState.flow()
                .collectLatest {
                    binding.switchButton.isChecked = it
                }
        }
        launchInLifecycle {
            settingsViewModel.primarySelection.flow()
                .collectLatest {
                    binding.label1.text = items[it]
                }
        }
        launchInLifecycle {
            settingsViewModel.secondarySelection.flow()
                .collectLatest {
                    binding.label2.text = items[it]
                }
        }
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // Flips the stored toggle state.
        binding.row4.setOnClickListener {
            // This is a read-then-write, so true becomes false; the switch updates through the
            // toggleState collector, not here.
            settingsViewModel.launchAction {
                val current = settingsViewModel.toggleState.get()
                settingsViewModel.toggleState.set(!current)
            }
        }
        // The first two option rows open the primary and the secondary selection dialogs.
        binding.row1.setOnClickListener { showSelectDialog(true) }
        binding.row2.setOnClickListener { showSelectDialog(false) }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Passes this layout's toolbar to the base class overload.
        setupToolbar(binding.includedHeader.toolbar)
    }

}
