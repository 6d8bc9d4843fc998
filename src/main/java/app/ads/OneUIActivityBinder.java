/*
 * Static setters that write the given InterstitialAdManager into a OneUIActivity's adMobManager
 * field and the given BillingManager into its billingManager field; each call overwrites the
 * earlier value.
 */
package app.ads;

import app.ads2.InterstitialAdManager;

import billing.BillingManager;

import com.mobile.oneui.presentation.OneUIActivity;

public abstract class OneUIActivityBinder {
    public static void injectInterstitialAdManager(OneUIActivity oneUIActivity, InterstitialAdManager interstitialAdManager) {
        oneUIActivity.adMobManager = interstitialAdManager;
    }

    public static void injectBillingManager(OneUIActivity oneUIActivity, BillingManager billingManager) {
        oneUIActivity.billingManager = billingManager;
    }
}
