/*
 * A lazy-run factory for the "APP_ENABLE" flow that defaults to false; AppSettings calls it at
 * most once and caches the flow it returns.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AppEnableSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AppEnableSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "APP_ENABLE", Boolean.valueOf(false));
    }
}
