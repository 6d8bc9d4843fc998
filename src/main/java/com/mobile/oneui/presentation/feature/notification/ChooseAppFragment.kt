/*
 * Lets the user tick installed apps in a list and save the ticked ones as exclusions. Installed
 * apps flow from the view model into a list adapter. Tapping a row flips that item's isCheck in
 * place and records its position in selectedItems, and the Done button shows only while that set
 * is non-empty. Done turns the checked items into BlockedApp values for saveExclusions, and the
 * screen navigates back whenever refreshSignal emits.
 */
package com.mobile.oneui.presentation.feature.notification

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ads.ActivityNavigator
import app.exclusion.InstalledAppsViewModel
import app.notify.model.BlockedApp
import app.notify.model.ChooseAppModel
import app.util.getIcon
import app.util.getLabel
import com.mobile.oneui.databinding.ChooseAppFragmentBinding
import app.ui.binding.RowChooseAppBinding
import kotlinx.coroutines.flow.collectLatest
import recycler.MultiTypeListAdapter
import javax.inject.Inject

class ChooseAppFragment : HiltChooseAppFragment(ChooseAppFragmentBinding::inflate) {

    val viewModel: InstalledAppsViewModel by viewModels()

    @Inject
    lateinit var listener: ActivityNavigator

    // Adapter positions of the apps the user has toggled
    val selectedItems: MutableSet<Int> = mutableSetOf()

    override fun observeData() {
        collectWhileStarted {
            // The loading view is swapped for the list on every emission, so the first list that
            // arrives ends the loading state.
            viewModel.installedApps.collectLatest {
                adapter.submitList(it)
                binding.loadingView.isVisible = false
                binding.rvChooseApps.isVisible = true
            }
        }
        collectWhileStarted {
            viewModel.refreshSignal.collectLatest {
                listener.navigateBack()
            }
        }
    }

    override fun bindListeners() {
        binding.includedLayout.menuDone.setOnClickListener { onDoneClick(this, it) }
    }

    override fun setupViews() = with(binding) {
        setupToolbar(includedLayout.toolbar)
        rvChooseApps.adapter = adapter
    }

    /**
     * This is lazy, so it is first built when setupViews assigns it to the RecyclerView. Rows are
     * matched by package name, and their content counts as changed when isCheck differs.
     */
    private val adapter by lazy {
        MultiTypeListAdapter<ChooseAppModel>(
            viewBindings = listOf(RowChooseAppBinding::inflate),
            isItemTheSame = { oi, ni -> oi.pkName == ni.pkName },
            onBind = { vb, item, position ->
                val binding = vb as RowChooseAppBinding
                binding.icon.setImageDrawable(requireContext().getIcon(item.pkName))
                binding.title.text = requireContext().getLabel(item.pkName)
                binding.checkBox.isChecked = item.isCheck
                binding.container.setOnClickListener { onItemClick(item, this, position, it) }
            },
            isContentTheSame = { oi, ni ->
                oi.pkName == ni.pkName && oi.isCheck == ni.isCheck
            }
        )
    }

    companion object{
        fun onDoneClick(fragment: ChooseAppFragment, view: View) {
            fragment.apply { submitSelection(fragment, view) }
        }

        private fun submitSelection(fragment: ChooseAppFragment, view: View) {
            // The saved set comes from each item's isCheck flag, not from selectedItems. With
            // nothing checked, an empty list is passed on.
            val checkedApps = fragment.adapter.currentList
                .filter { it.isCheck }
                .map { BlockedApp(it.pkName) }

            fragment.viewModel.saveExclusions(checkedApps)
        }

        fun onItemClick(item: ChooseAppModel, fragment: ChooseAppFragment, position: Int, view: View) {
            item.apply {
                isCheck = !isCheck
                // Tapping the row at position 3 twice adds 3 and then removes it. The set is then
                // empty, so Done is hidden again.
                if(!isCheck) fragment.selectedItems.remove(position) else fragment.selectedItems.add(position)
                // isCheck is changed on the item object itself, so the row is rebound explicitly
                // to refresh its checkbox.
                fragment.adapter.notifyItemChanged(position)
                fragment.binding.includedLayout.menuDone.visibility = if(fragment.selectedItems.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
