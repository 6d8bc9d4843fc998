/*
 * A lazy factory for the "SHOW_IN_AD" flow. The literal 0L boxes to Long, unlike the Integer
 * defaults of the other number settings.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ShowInAdSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ShowInAdSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "SHOW_IN_AD", 0L);
    }
}
