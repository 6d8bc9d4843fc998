package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class AlwaysShowSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AlwaysShowSetting(DataStore dsAlwaysShow) {
        super(0);
        this.$dataStore = dsAlwaysShow;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Paired with true, unlike ALLOW_MOVE. The Boolean argument fixes this setting's value
        // type.
        return new DataStoreFlow(this.$dataStore, "ALWAYS_SHOW", Boolean.valueOf(true));
    }
}
