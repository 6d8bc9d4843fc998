/*
 * A lazy factory for the "POSITION_Y" flow; its default 0 boxes to Integer, matching the Integer
 * cast in getPositionY.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PositionYSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    PositionYSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "POSITION_Y", 0);
    }
}
