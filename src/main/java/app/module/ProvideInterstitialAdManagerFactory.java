/*
 * Builds a fresh manager from the context and remote config on every call, so a single shared
 * instance exists only if the caller caches it.
 */
package app.module;

import android.content.Context;
import app.ads2.InterstitialAdManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The interstitial manager the activity, the dashboard and the welcome screen share.
 */
public abstract class ProvideInterstitialAdManagerFactory {
    public static InterstitialAdManager provide(Context context, FirebaseRemoteConfig remoteConfig) {
        return new InterstitialAdManager(context, remoteConfig);
    }
}
