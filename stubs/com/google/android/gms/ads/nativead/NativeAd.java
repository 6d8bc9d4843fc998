// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here). The app only holds
// a reference to one; no native ad is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /**
     * Only destroy is declared here; the real NativeAd also exposes the headline, body, icon and
     * other assets.
     */
    public abstract void destroy();
}
