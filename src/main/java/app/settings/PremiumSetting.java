/*
 * Builds the "premium" flow with a default of false. Unlike most keys in this package the key is
 * lowercase, so copying the uppercase pattern would pass a different string.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PremiumSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    PremiumSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "premium", Boolean.valueOf(false));
    }
}
