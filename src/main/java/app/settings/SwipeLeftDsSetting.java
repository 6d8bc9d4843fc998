/*
 * A lazy factory for the "SWIPE_LEFT_DS" flow with a default of 5, boxed as Integer to match the
 * getSwipeLeftDs cast.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SwipeLeftDsSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    SwipeLeftDsSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "SWIPE_LEFT_DS", 5);
    }
}
