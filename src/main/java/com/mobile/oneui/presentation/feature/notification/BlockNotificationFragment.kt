/*
 * Shows a list of apps from the view model's excludedApps flow and lets the user drop one or start
 * adding more. Each flow emission goes to a lazily built adapter, and setupToolbar attaches that
 * same adapter to the RecyclerView. A row's end icon calls removeExclusion, and the list then
 * changes only through a new emission. The add button reads a settings value, then either
 * navigates straight away or asks first in a dialog.
 */
package com.mobile.oneui.presentation.feature.notification

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.mobile.oneui.databinding.BlockNotificationFragmentBinding
import app.ui.binding.RowExceptionBinding
import app.notify.model.BlockedApp
import app.ads.ActivityNavigator
import recycler.MultiTypeListAdapter
import javax.inject.Inject
import fragment.FragmentUtils
import kotlinx.coroutines.flow.collectLatest
import app.util.AvatarFormatter
import app.exclusion.ExcludedAppsViewModel
import app.dialog.ui.ConfirmDialogFragment
import app.di.StringIds
import app.di.ViewIds

class BlockNotificationFragment : HiltBlockNotificationFragment(
    BlockNotificationFragmentBinding::inflate
) {

    @Inject
    lateinit var navigator: ActivityNavigator

    val viewModel: ExcludedAppsViewModel by viewModels()

    /**
     * Built lazily, so requireContext in bind runs only when rows bind. Items compare by plain
     * equality for both identity and contents, so a changed field makes a row look like a
     * different item.
     */
    private val adapter by lazy {
        MultiTypeListAdapter<BlockedApp, RowExceptionBinding>(
            bindingInflaters = listOf(RowExceptionBinding::inflate),
            itemAreContentsTheSame = { old, new -> old == new },
            bind = { binding, item, _ ->
                binding.title.text = AvatarFormatter.label(requireContext(), item.packageName)
                binding.startIcon.setImageDrawable(
                    AvatarFormatter.icon(
                        requireContext(),
                        item.packageName
                    )
                )
                binding.endIcon.setOnClickListener { viewModel.removeExclusion(item) }
            },
            itemAreItemsTheSame = { old, new -> old == new }
        )
    }

    override fun observeViewModel() {
        launchWhenStarted {
            // collectLatest drops an unfinished block when a newer list arrives. An empty list
            // hides the RecyclerView and shows the guide view instead.
            viewModel.excludedApps.collectLatest { apps ->
                binding.recyclerView.isVisible = apps.isNotEmpty()
                binding.guideSelectApps.isVisible = apps.isEmpty()
                // Rows change only here, from the flow. The row's end icon calls removeExclusion and
                // does not touch the adapter itself.
                adapter.submitItems(apps)
            }
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.addButton.setOnClickListener {
            // The first lambda reads the setting through viewModel.execute, and its result arrives
            // as isPremium.
            viewModel.execute({ viewModel.settings.get() }) { isPremium ->
                // Premium users go straight to the app list; others are first offered the upgrade.
                if (isPremium) {
                    FragmentUtils.navigate(this, ViewIds.defaultTarget)
                } else {
                    val dialog = ConfirmDialogFragment.newInstance(
                        getString(StringIds.selectListTitle),
                        getString(StringIds.selectListMessage),
                        getString(StringIds.selectListPositive),
                        getString(StringIds.selectListNegative)
                    ) { confirmed ->
                        if (confirmed) {
                            FragmentUtils.navigate(this, ViewIds.confirmedTarget)
                        } else {
                            FragmentUtils.navigate(this, ViewIds.defaultTarget)
                        }
                    }
                    // Shown on the child fragment manager under a fixed tag.
                    dialog.show(childFragmentManager, "SelectListDialog")
                }
            }
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val toolbar = binding.appBar.toolbar
        FragmentUtils.initToolbar(this, toolbar, false)
        // This is the adapter instance that observeViewModel fills.
        binding.recyclerView.adapter = adapter
    }
}
