/*
 * Builds the "SHOW_OA_AD" flow lazily. Its default 0L is a Long rather than an Integer, so any
 * reader must expect Long.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShowOaAdSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ShowOaAdSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "SHOW_OA_AD", 0L);
    }
}
