/*
 * Wraps the Mobile Ads callback API in coroutines. load suspends until the SDK reports a loaded or
 * failed interstitial and hands back the app's own wrapper. show attaches logging callbacks to the
 * wrapped ad and then displays it. The two calls share no state, so the caller keeps the loaded ad
 * between them.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.util.AppLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Loads and shows the app's interstitials through Google Mobile Ads. */
object AdLoader {

    /** Loads one interstitial for [adUnitId]; null when none could be loaded. */
    suspend fun load(context: Context, adUnitId: String): InterstitialAd? = withContext(Dispatchers.Main) {
        // Resumes exactly once, from whichever callback fires; the isActive checks skip resuming
        // when the caller was already cancelled. No cancellation handler is registered, so a
        // cancelled load still runs to its callback and its ad is dropped.
        suspendCancellableCoroutine { cont ->
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        if (cont.isActive) cont.resume(InterstitialAd(interstitialAd))
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        AppLogger.log("ad_tag load failed $loadAdError")
                        if (cont.isActive) cont.resume(null)
                    }
                }
            )
        }
    }

    /** Shows [ad] over [activity], logging what the ad reports. */
    fun show(activity: Activity, ad: InterstitialAd) {
        // The callback is set before show so that this display's showed and failed-to-show events
        // are logged. The callbacks only log, leaving the caller to discard the wrapper after one
        // showing.
        ad.ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = AppLogger.log("ad_tag showed")

            override fun onAdImpression() = AppLogger.log("ad_tag impression")

            override fun onAdClicked() = AppLogger.log("ad_tag clicked")

            override fun onAdDismissedFullScreenContent() = AppLogger.log("ad_tag dismissed")

            override fun onAdFailedToShowFullScreenContent(adError: AdError) =
                AppLogger.log("ad_tag show failed $adError")
        }
        ad.ad.show(activity)
    }
}
