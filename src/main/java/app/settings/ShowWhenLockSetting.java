/*
 * A zero-argument factory, run once through AppSettings's lazy holder, that builds the
 * "SHOW_WHEN_LOCK" flow with a default of true.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShowWhenLockSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ShowWhenLockSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "SHOW_WHEN_LOCK", Boolean.valueOf(true));
    }
}
