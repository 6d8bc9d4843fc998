/*
 * A lazy factory for the "DELETE_NOTIFICATION" flow with a default of false; it runs once, on the
 * first getDeleteNotification() call, and AppSettings keeps the result.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DeleteNotificationSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    DeleteNotificationSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "DELETE_NOTIFICATION", Boolean.valueOf(false));
    }
}
