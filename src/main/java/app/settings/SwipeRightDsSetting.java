/*
 * A lazy factory for the "SWIPE_RIGHT_DS" flow with a default of 4, boxed as Integer to match the
 * getSwipeRightDs cast.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SwipeRightDsSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    SwipeRightDsSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "SWIPE_RIGHT_DS", 4);
    }
}
