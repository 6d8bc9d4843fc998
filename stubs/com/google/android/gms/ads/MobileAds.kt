// Stand-ins for Google Mobile Ads (play-services-ads is not served here with its dependencies):
// MobileAds, AdRequest, and the errors and full-screen callbacks of an ad. The interstitial itself
// is in interstitial/InterstitialAd.kt; it fills every request with a plain placeholder ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.Log

object MobileAds {
    const val ERROR_DOMAIN = "com.google.android.gms.ads"

    @Volatile
    private var appMuted = false

    @JvmStatic
    fun initialize(context: Context) {
        // This stub only logs. The real MobileAds.initialize starts the SDK and its mediation
        // adapters.
        Log.i("Ads", "Mobile Ads stand-in initialized for ${context.packageName}")
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }

    @JvmStatic
    fun isAppMuted(): Boolean = appMuted
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "{ Code: $code, Message: $message, Domain: $domain }"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** What a full-screen ad reports while it is shown. */
abstract class FullScreenContentCallback {
    abstract fun onAdShowedFullScreenContent()

    abstract fun onAdImpression()

    abstract fun onAdClicked()

    abstract fun onAdDismissedFullScreenContent()

    abstract fun onAdFailedToShowFullScreenContent(adError: AdError)
}
