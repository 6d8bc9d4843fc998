package app.welcome;

import app.ads.ActivityNavigator;
import app.ads2.InterstitialAdManager;
import com.mobile.oneui.presentation.feature.welcome.WelcomeFragment;

/**
 * Static setters for WelcomeFragment's injected fields, one per field; the component calls each
 * once when it injects the fragment.
 */
public abstract class WelcomeFragmentMembers {
    public static void injectNavigator(WelcomeFragment instance, ActivityNavigator activityNavigator) {
        instance.appNavigator = activityNavigator;
    }

    public static void injectInterstitialAdManager(WelcomeFragment instance, InterstitialAdManager interstitialAdManager) {
        instance.interstitialAdManager = interstitialAdManager;
    }
}
