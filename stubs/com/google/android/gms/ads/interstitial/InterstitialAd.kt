// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here). Every load
// with an ad unit id succeeds with a plain placeholder ad: a full-screen panel saying it is a test
// ad, with a close button. It reports shown, impression, click and dismissal to its callback, and
// an ad shows only once.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds

abstract class InterstitialAd {
    abstract val adUnitId: String

    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        /** Answers on the main thread, as the SDK does. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            // This stub never contacts a server. The real load requests an ad from Google's
            // servers and can fail, for example when no ad fills the request.
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isBlank()) {
                    loadCallback.onAdFailedToLoad(
                        LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Missing ad unit id.", MobileAds.ERROR_DOMAIN)
                    )
                } else {
                    loadCallback.onAdLoaded(PlaceholderInterstitialAd(adUnitId))
                }
            }
        }
    }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(interstitialAd: InterstitialAd)

    abstract fun onAdFailedToLoad(loadAdError: LoadAdError)
}

private class PlaceholderInterstitialAd(override val adUnitId: String) : InterstitialAd() {
    private var shown = false

    override fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(
                AdError(ERROR_CODE_AD_REUSED, "The ad has already been shown.", MobileAds.ERROR_DOMAIN)
            )
            return
        }
        shown = true
        // This stub builds a local dialog. The real SDK shows the fetched creative in its own ad
        // activity.
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val panel = TextView(activity).apply {
            text = if (MobileAds.isAppMuted()) "Test ad (sound off)" else "Test ad"
            textSize = 24f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(0x30, 0x3F, 0x9F))
            setOnClickListener { callback?.onAdClicked() }
        }
        val close = TextView(activity).apply {
            text = "Close"
            textSize = 18f
            setPadding(48, 48, 48, 48)
            setTextColor(Color.WHITE)
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(FrameLayout(activity).apply {
            addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(close, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
            ))
        })
        dialog.setOnShowListener {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
        }
        dialog.setOnDismissListener { callback?.onAdDismissedFullScreenContent() }
        dialog.show()
    }

    companion object {
        const val ERROR_CODE_AD_REUSED = 1
    }
}
