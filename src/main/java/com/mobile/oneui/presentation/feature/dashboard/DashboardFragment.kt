/*
 * Builds the main dashboard screen: it keeps a switch row in step with a stored switch state,
 * handles row taps and runs one start-up prompt. startCollectors launches three coroutines. The
 * first mirrors the stored state onto the switch row. The second forces that state off while the
 * accessibility service is disabled. The third, only when the service is enabled, picks one
 * prompt: an interstitial, a purchase dialog or a review request. Toggling the row writes the
 * state and sends a config event through the injected navigator, so the collector later reflects
 * the change back onto the row.
 */
package com.mobile.oneui.presentation.feature.dashboard

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.ads2.InterstitialAdManager
import billing.BillingManager
import com.mobile.oneui.R
import app.ui.binding.DashboardFragmentBinding
import dashboard.DashboardViewModel
import app.dialog.ui.ConfirmDialogFragment
import app.notify.model.ServiceEvent
import extension.launchWithDelay
import extension.navigate
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import app.ads.ActivityNavigator
import permission.awaitPermissionObservation
import review.requestReview
import review.shouldShowReview
import util.getPermissionIntent
import util.isAccessibilityServiceEnabled
import util.openContact
import util.shareApp

class DashboardFragment : DashboardBaseFragment(DashboardFragmentBinding::inflate) {

    private val viewModel by viewModels<DashboardViewModel>()

    @Inject
    lateinit var listener: ActivityNavigator

    @Inject
    lateinit var adMobManager: InterstitialAdManager

    @Inject
    lateinit var billingManager: BillingManager

    private lateinit var activityManager: ActivityManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is valid here because onCreate runs after the fragment is attached.
        activityManager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    override fun startCollectors() {

        launchOnLifecycle {

            // collectLatest drops work for an older value when a newer one arrives. The comparison
            // means an emitted value that matches the row's current checked state leaves the view
            // untouched.
            viewModel.switchState.flow.collectLatest { isEnabled ->
                if (binding.rowEight.isChecked != isEnabled) {
                    binding.rowEight.setOneUIRowSwitch(isEnabled)
                }
            }

        }

        // Turns the switch off when the accessibility service is not enabled.
        launchOnLifecycle {

            if (requireContext().isAccessibilityServiceEnabled()) {

                return@launchOnLifecycle

            }

            // The false value is written 10 ms after this coroutine starts rather than at once.
            // The first collector then sees it as a new emission and unchecks the row.
            delay(10L)

            viewModel.switchState.save(false)

        }

        // The prompts are exclusive and checked in order. If checkCanShow is true, only the
        // interstitial appears. Otherwise, if awaitPermissionObservation returns true, the confirm
        // dialog appears. Only when both are false is a review requested, and only if
        // shouldShowReview allows it.
        launchOnLifecycle {

            if (!requireContext().isAccessibilityServiceEnabled()) {

                return@launchOnLifecycle

            }

            if (adMobManager.checkCanShow(requireContext())) {

                adMobManager.showInterstitial(requireActivity(), "SERVICE")

            } else {

                if (requireActivity().awaitPermissionObservation()) {

                    ConfirmDialogFragment.newInstance(
                        title = getString(R.string.dialog_title),
                        message = getString(R.string.dialog_message),
                        primaryButtonText = getString(R.string.button_confirm),
                        secondaryButtonText = getString(R.string.button_cancel)
                    ) { isPrimaryButtonClicked ->
                        if (isPrimaryButtonClicked) {
                            // Purchases start only after the primary button is pressed. The
                            // product identifier is passed as the literal "1".
                            billingManager.startPurchase(requireActivity(), "1")
                        }
                    }.show(requireActivity().supportFragmentManager, "ConfirmDialog")

                } else {

                    if (requireActivity().shouldShowReview()) {

                        requireActivity().requestReview()

                    }
                }
            }

        }

    }

    // The result of the permission screen is not used.
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    override fun setupListeners() {
        // The suppression covers the whole binding block, including the literal title markup set
        // on rowOne.
        @Suppress("HardCodedStringLiteral")
        binding.run {

            rowNine.setOnClickListener {
                navigate(R.id.rowNineDestination)
            }

            rowEight.setOnClickListener {

                // A row reading as checked takes the turn-off path. It saves false and sends a
                // disable event at once. Any other state takes the delayed enable path.
                if (binding.rowEight.isChecked) {

                    launchCoroutine {

                        viewModel.switchState.save(false)

                        // Only the first flag of the event carries data. The other ten parameters
                        // are sent as null.
                        listener.sendEvent(ServiceEvent.ChangeConfigEvent(false, null, null, null, null, null, null, null, null, null, null))

                    }

                } else {

                    launchWithDelay {

                        viewModel.switchState.save(true)

                        listener.sendEvent(ServiceEvent.ChangeConfigEvent(true, null, null, null, null, null, null, null, null, null, null))

                        // After enabling, a disabled service triggers a permission dialog.
                        // Confirming opens the permission screen, whose result is ignored.
                        // Cancelling saves false again, and the collector then unchecks the row.
                        if (!requireContext().isAccessibilityServiceEnabled()) {

                            ConfirmDialogFragment.newInstance(
                                title = getString(R.string.dialog_title_permission),
                                message = getString(R.string.dialog_message_permission),
                                primaryButtonText = getString(R.string.button_confirm),
                                secondaryButtonText = getString(R.string.button_cancel)
                            ) { isPrimaryButtonClicked ->
                                if (isPrimaryButtonClicked) {
                                    permissionLauncher.launch(
                                        requireContext().getPermissionIntent()
                                    )
                                } else {
                                    launchCoroutine {
                                        viewModel.switchState.save(false)
                                    }
                                }
                            }.show(childFragmentManager, getString(R.string.dialog_title_permission))

                        }
                    }
                }
            }

            // The title is an HTML-style string with bold and font-colour tags. How it renders
            // depends on setOneUIRowTitle.
            rowOne.setOneUIRowTitle("<b>Patched by:&nbsp;</b><font color=\"#FF9300\">samplemodder</font> \uD83D\uDC7B")

            rowOne.setOnClickListener {
                requireContext().openContact()
            }

            rowThree.setOnClickListener {
                navigate(R.id.rowThreeDestination)
            }

            rowFive.setOnClickListener {
                navigate(R.id.rowFiveDestination)
            }

            rowTwo.setOnClickListener {
                navigate(R.id.rowTwoDestination)
            }

            rowSeven.setOnClickListener {
                navigate(R.id.rowSevenDestination)
            }

            rowSix.setOnClickListener {
                requireContext().shareApp()
            }

        }
    }

    override fun setupAppBar() {

        // Ties the included app bar and toolbar to the scroll view's scrolling. isMain is true for
        // this screen.
        setupAppBarScroll(
            binding.includedRow.appBarLayout,
            binding.scrollView,
            binding.includedRow.toolbar,
            isMain = true
        )

    }

    companion object

}
