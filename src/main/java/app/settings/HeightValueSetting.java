package app.settings;

import androidx.datastore.core.DataStore;

import kotlin.math.MathKt;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class HeightValueSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    HeightValueSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        // MathKt.roundToInt(32.0f) is evaluated only when this flow is first built, not on each read.
        return new DataStoreFlow(this.$dataStore, "HEIGHT_VALUE", MathKt.roundToInt(32.0f));
    }
}
