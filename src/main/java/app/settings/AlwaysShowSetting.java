/*
 * A zero-argument factory, run once by AppSettings's lazy holder, that builds the "ALWAYS_SHOW"
 * flow with a default of true.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AlwaysShowSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AlwaysShowSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "ALWAYS_SHOW", Boolean.valueOf(true));
    }
}
