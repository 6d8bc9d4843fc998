/*
 * A lazy factory for the "ASK_CLEAR_NOTIFICATION" flow with a default of true; AppSettings runs it
 * only on the first getAskClearNotification() call and caches the result.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AskClearNotificationSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AskClearNotificationSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "ASK_CLEAR_NOTIFICATION", Boolean.valueOf(true));
    }
}
