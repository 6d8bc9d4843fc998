/*
 * A lazy factory for the "LONG_TOUCH_DS" flow with a Boolean default of true, which matches the
 * Boolean type AppSettings casts it to.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class LongTouchDsSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    LongTouchDsSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "LONG_TOUCH_DS", Boolean.valueOf(true));
    }
}
