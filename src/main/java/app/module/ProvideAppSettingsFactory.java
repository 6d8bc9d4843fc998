/*
 * Wraps the given DataStore in a new AppSettings on each call; the raw DataStore type leaves the
 * preference type unchecked.
 */
package app.module;

import androidx.datastore.core.DataStore;
import app.settings.AppSettings;

/**
 * The app's settings, over the one preference DataStore.
 */
public abstract class ProvideAppSettingsFactory {
    public static AppSettings provide(DataStore dataStore) {
        return new AppSettings(dataStore);
    }
}
