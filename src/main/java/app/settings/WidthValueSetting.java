package app.settings;

import androidx.datastore.core.DataStore;

import kotlin.math.MathKt;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class WidthValueSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    WidthValueSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        // MathKt.roundToInt(96.0f) runs once, at first access. Later getter calls reuse that flow without
        // rounding again.
        return new DataStoreFlow(this.$dataStore, "WIDTH_VALUE", MathKt.roundToInt(96.0f));
    }
}
