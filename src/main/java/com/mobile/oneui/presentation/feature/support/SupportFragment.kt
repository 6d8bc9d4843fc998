/*
 * Builds a support screen with three rows: one for battery optimization settings, one that asks
 * GuideViewModel for a guide, and one that opens a contact intent. observeState sets the battery
 * status text and collects the view model state. The guide row's result arrives only through that
 * state stream. Loading, error and other states switch between a loading view and a next view, and
 * a returned value is opened as a link.
 */
package com.mobile.oneui.presentation.feature.support

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.guide.GuideViewModel
import app.state.ScreenState
import app.state.value
import app.util.createContactIntent
import app.util.isIgnoringBatteryOptimizations
import app.util.openLink
import app.util.showMessage
import com.mobile.oneui.R
import app.ui.binding.SupportFragmentBinding
import kotlinx.coroutines.flow.collectLatest

class SupportFragment :
    InjectableFragment<SupportFragmentBinding>(SupportFragmentBinding::inflate) {

    private val viewModel: GuideViewModel by viewModels()

    override fun setupToolbar() {
        attachToolbar(binding.includedHeader.toolbar)
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        binding.row.setOnClickListener { onBatteryButtonClick() }
        binding.row2.setOnClickListener { onRefreshButtonClick() }
        binding.row3.setOnClickListener { onContactButtonClick() }
    }

    override fun observeState() {
        super.observeState()
        launchLoadStatus {
            binding.text.text = getString(
                if (requireContext().isIgnoringBatteryOptimizations)
                    R.string.battery_optimization_enabled
                else
                    R.string.battery_optimization_disabled
            )
        }

        launchCollectEvents {
            // collectLatest cancels handling of an older state when a newer one arrives, so only
            // the latest state drives the views.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is ScreenState.Loading -> {
                        binding.activateLoading.isVisible = true
                        binding.activateNext.isGone = true
                    }

                    is ScreenState.Error -> {
                        binding.activateLoading.isGone = true
                        binding.activateNext.isVisible = true
                        showMessage(R.string.support_error)
                    }

                    else -> {
                        binding.activateLoading.isGone = true
                        binding.activateNext.isVisible = true
                        state.value()?.let { openLink(requireContext(), it) }
                    }
                }
            }
        }
    }

    private fun onBatteryButtonClick() {
        // An app that is already exempt goes to the general optimization list. Otherwise the
        // system request dialog is aimed at this app through a "package:" URI built from its
        // package name.
        startActivity(
            if (requireContext().isIgnoringBatteryOptimizations)
                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            else
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:${requireContext().packageName}")
                )
        )
    }

    private fun onRefreshButtonClick() {
        // The outcome is shown by the state collection in observeState, not returned here.
        viewModel.showGuide()
    }

    private fun onContactButtonClick() {
        startActivity(requireContext().createContactIntent())
    }

    companion object
}
