package app.ads2

/** A loaded Google Mobile Ads interstitial, as the app keeps it until it is shown once. */
class InterstitialAd(val ad: com.google.android.gms.ads.interstitial.InterstitialAd)
