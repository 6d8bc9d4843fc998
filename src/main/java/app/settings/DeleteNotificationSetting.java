package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class DeleteNotificationSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    DeleteNotificationSetting(DataStore dsDeleteNotification) {
        super(0);
        this.$dataStore = dsDeleteNotification;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Stored under its own key, separate from ASK_CLEAR_NOTIFICATION. The Boolean false fixes
        // the value type.
        return new DataStoreFlow(this.$dataStore, "DELETE_NOTIFICATION", Boolean.valueOf(false));
    }
}
