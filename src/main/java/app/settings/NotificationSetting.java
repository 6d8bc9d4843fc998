/*
 * A lazy factory for the "NOTIFICATION" flow with a default of false; AppSettings runs it once, on
 * the first getNotification() call, and caches the result.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NotificationSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    NotificationSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "NOTIFICATION", Boolean.valueOf(false));
    }
}
