/*
 * Shows a welcome screen that either stays to show a warning or moves straight on, depending on
 * the firstOpen flag in the view model's state. observeState hands observeModel to
 * collectWhenStarted and then calls load. Each emitted model shows or hides the warning container,
 * and navigates onward when firstOpen is false. The underlined settings link opens notification
 * access settings, and the next button performs the same navigation.
 */
package com.mobile.oneui.presentation.feature.welcome

import android.graphics.Paint
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ads.ActivityNavigator
import app.ads2.InterstitialAdManager
import app.di.ViewIds
import app.util.NotificationAccessUtil
import com.mobile.oneui.presentation.feature.welcome.HiltWelcomeFragment as BaseBindingFragment
import com.mobile.oneui.databinding.WelcomeFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class WelcomeFragment : BaseBindingFragment<WelcomeFragmentBinding>(WelcomeFragmentBinding::inflate) {

    @Inject
    lateinit var appNavigator: ActivityNavigator

    @Inject
    lateinit var interstitialAdManager: InterstitialAdManager

    private val viewModel by viewModels<WelcomeViewModel>()

    override fun observeState() {
        collectWhenStarted(this::observeModel)
        viewModel.load()
    }

    override fun setupViews() {
        super.setupViews()
        binding.settingsLink.apply {
            // OR-ing keeps the existing paint flags and adds only the underline.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { openNotificationAccess() }
        }
        binding.nextButton.setOnClickListener { navigateNext() }
    }

    private fun openNotificationAccess() {
        val context = requireContext()
        NotificationAccessUtil.openSettings(context)
    }

    private fun navigateNext() {
        navigate(ViewIds.nextDestination, null, ViewIds.popUpDestination)
    }

    private suspend fun observeModel() {
        // collectLatest drops work on an older model as soon as a newer one arrives.
        viewModel.state.collectLatest { model ->
            binding.welcomeWarningContainer.isVisible = model.firstOpen
            if (!model.firstOpen) {
                // Uses the same destination and pop-up target as the next button, so both paths
                // leave the same back stack.
                navigate(ViewIds.nextDestination, null, ViewIds.popUpDestination)
            }
        }
    }
}
