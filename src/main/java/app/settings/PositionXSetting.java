/*
 * A lazy factory for the "POSITION_X" flow; the literal 0 boxes to Integer, which matches
 * getPositionX's Integer type.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PositionXSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    PositionXSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "POSITION_X", 0);
    }
}
