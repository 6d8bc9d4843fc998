package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class ShowInAdSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ShowInAdSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        // 0L makes this a Long setting, unlike the Int ones. Readers must expect Long.
        return new DataStoreFlow(this.$dataStore, "SHOW_IN_AD", 0L);
    }
}
