/*
 * Writes each dependency straight into a DashboardFragment field, and the setter names differ from
 * the fields: injectNavigator fills listener and injectInterstitialAdManager fills adMobManager.
 */
package app.dashboard;

import app.ads.ActivityNavigator;
import app.ads2.InterstitialAdManager;
import billing.BillingManager;
import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment;

/**
 * Static setters for DashboardFragment's injected fields, one per field; the component calls each
 * once when it injects the fragment.
 */
public abstract class DashboardFragmentMembers {
    public static void injectNavigator(DashboardFragment instance, ActivityNavigator activityNavigator) {
        instance.listener = activityNavigator;
    }

    public static void injectInterstitialAdManager(DashboardFragment instance, InterstitialAdManager interstitialAdManager) {
        instance.adMobManager = interstitialAdManager;
    }

    /**
     * Like the other setters, it overwrites whatever the field held, so a second call replaces the
     * earlier manager.
     */
    public static void injectBillingManager(DashboardFragment instance, BillingManager billingManager) {
        instance.billingManager = billingManager;
    }
}
