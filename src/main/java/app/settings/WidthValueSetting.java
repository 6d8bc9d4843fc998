package app.settings;

import app.store.DataStore;

import ba.Dimens;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class WidthValueSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    WidthValueSetting(DataStore dsWidthValue) {
        super(0);
        this.$dataStore = dsWidthValue;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Dimens.dp(96.0f) runs once, at first access. Later getter calls reuse that flow without
        // calling dp again.
        return new DataStoreFlow(this.$dataStore, "WIDTH_VALUE", Dimens.dp(96.0f));
    }
}
