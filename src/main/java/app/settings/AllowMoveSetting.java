/*
 * A zero-argument factory that AppSettings runs through a lazy holder; it builds the flow for the
 * "ALLOW_MOVE" key with a default of false.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AllowMoveSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AllowMoveSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "ALLOW_MOVE", Boolean.valueOf(false));
    }
}
