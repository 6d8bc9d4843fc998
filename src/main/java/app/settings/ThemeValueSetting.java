package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class ThemeValueSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ThemeValueSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        // The literal 2 is an Int. Stored theme values must use the same type.
        return new DataStoreFlow(this.$dataStore, "THEME_VALUE", 2);
    }
}
