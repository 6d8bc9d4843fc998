/*
 * Main activity that hosts the navigation graph and shows an interstitial ad when the home
 * destination is reached. It runs the native ad sequence on creation, and again on a new intent
 * after a long pause. billingManager is tied to this activity's lifecycle from onCreate to
 * onDestroy, and its purchase list drives a premium preference and the clearing of ads. Loading
 * state from the view model switches the screen between a loading layout and the content layout.
 */
package com.mobile.oneui.presentation

import app.ads2.InterstitialAdManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import billing.BillingManager
import com.android.billingclient.api.Purchase
import com.mobile.oneui.databinding.ActivityOneUiBinding
import app.di.ViewIds
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.prefs.PreferenceKeys
import app.util.DateFormatter
import app.ads.NativeAdViewModel

class OneUIActivity : BaseActivity<ActivityOneUiBinding>(ActivityOneUiBinding::inflate) {

    @Inject
    lateinit var billingManager: BillingManager

    @Inject
    lateinit var adMobManager: InterstitialAdManager

    private val viewModel: NativeAdViewModel by viewModels()

    private val topLevelDestinations = setOf(
        ViewIds.homeDestination
    )
    private var lastDestinationId: Int = -1
    private var currentDestination: NavDestination? = null
    private var lastPauseTime: Long = 0L

    val navController: NavController
        get() = Navigation.findNavController(this, ViewIds.navHostFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(billingManager)
        binding.navView.setupWithNavController(navController)
        // The bottom bar shows only on top-level destinations, and only when there is more than
        // one of them, so with a single entry in topLevelDestinations it stays hidden.
        // lastDestinationId is updated after the ad check, so the check compares against the
        // previous destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.navView.isVisible =
                destination.id in topLevelDestinations && topLevelDestinations.size > 1
            // Arriving at the home destination shows an interstitial unless coming from the exempt destination.
            if (destination.id == ViewIds.homeDestination && lastDestinationId != ViewIds.noAdReturnDestination) {
                lifecycleScope.launch { adMobManager.showInterstitial(this@OneUIActivity, "showFromBack") }
            }
            lastDestinationId = destination.id
            currentDestination = destination
        }
        collectLoadingState()
        collectPurchaseState()
        viewModel.runAdSequence(activity = this, isResume = false)
    }

    override fun onDestroy() {
        lifecycle.removeObserver(billingManager)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The ad sequence runs again only if more than four intervals have passed since the last
        // pause. For example, a 60000 ms interval needs more than 240000 ms. lastPauseTime starts
        // at 0, so before any pause the elapsed time is measured from the epoch.
        if ((System.currentTimeMillis() - lastPauseTime) > DateFormatter.intervalMillis() * 4) {
            viewModel.runAdSequence(activity = this, isResume = true)
        }
    }

    override fun onPause() {
        super.onPause()
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun collectLoadingState() {
        launchWhenResumed {
            viewModel.uiState.collectLatest { isLoading ->
                binding.loadingLayout.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
                binding.contentLayout.visibility =
                    if (!isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    private fun collectPurchaseState() {
        launchWhenStarted {
            // A purchase counts only in the PURCHASED state, and an empty list yields false. The
            // premium preference is rewritten on every emission, so a later list with no purchased
            // entry sets it back to false.
            billingManager.purchases.collectLatest { list ->
                val hasPurchase =
                    list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                viewModel.launch { PreferenceKeys.setPremium(this@OneUIActivity, hasPurchase) }
                if (hasPurchase) adMobManager.clearAds()
            }
        }
    }
}
