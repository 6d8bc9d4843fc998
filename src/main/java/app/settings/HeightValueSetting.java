package app.settings;

import app.store.DataStore;

import ba.Dimens;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class HeightValueSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    HeightValueSetting(DataStore dsHeightValue) {
        super(0);
        this.$dataStore = dsHeightValue;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Dimens.dp(32.0f) is evaluated only when this flow is first built, not on each read.
        return new DataStoreFlow(this.$dataStore, "HEIGHT_VALUE", Dimens.dp(32.0f));
    }
}
