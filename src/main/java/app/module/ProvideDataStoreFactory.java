/*
 * Delegates to the PrefsStore singleton's dataStoreOf, so the file and the instance are decided
 * there; this factory adds no caching of its own.
 */
package app.module;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.prefs.PrefsStore;

/**
 * The app's one preference DataStore (the preference_store file). AppSettings and PreferenceKeys
 * read and write the same instance.
 */
public abstract class ProvideDataStoreFactory {
    public static DataStore<Preferences> provide(Context context) {
        return PrefsStore.INSTANCE.dataStoreOf(context);
    }
}
