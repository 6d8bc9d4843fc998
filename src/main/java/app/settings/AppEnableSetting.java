package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class AppEnableSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AppEnableSetting(DataStore dsAppEnable) {
        super(0);
        this.$dataStore = dsAppEnable;
    }

    @Override
    public final DataStoreFlow invoke() {
        // The key "APP_ENABLE" must stay exactly as written, case included, to keep reading saved
        // values.
        return new DataStoreFlow(this.$dataStore, "APP_ENABLE", Boolean.valueOf(false));
    }
}
