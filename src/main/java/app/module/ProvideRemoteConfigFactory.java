/*
 * Returns the default Firebase app's remote config singleton, so every caller sees the same
 * fetched values.
 */
package app.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote config: the ad units and caps, and the guide link.
 */
public abstract class ProvideRemoteConfigFactory {
    public static FirebaseRemoteConfig provide() {
        return FirebaseRemoteConfig.getInstance();
    }
}
