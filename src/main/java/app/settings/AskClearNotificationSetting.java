package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class AskClearNotificationSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AskClearNotificationSetting(DataStore dsAskClearNotification) {
        super(0);
        this.$dataStore = dsAskClearNotification;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Paired with true while DELETE_NOTIFICATION uses false. The two keys hold separate
        // values, not one shared flag.
        return new DataStoreFlow(this.$dataStore, "ASK_CLEAR_NOTIFICATION", Boolean.valueOf(true));
    }
}
