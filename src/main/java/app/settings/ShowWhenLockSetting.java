package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class ShowWhenLockSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ShowWhenLockSetting(DataStore dsShowWhenLock) {
        super(0);
        this.$dataStore = dsShowWhenLock;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Paired with true. The key "SHOW_WHEN_LOCK" is separate from ALWAYS_SHOW, though both
        // start true.
        return new DataStoreFlow(this.$dataStore, "SHOW_WHEN_LOCK", Boolean.valueOf(true));
    }
}
