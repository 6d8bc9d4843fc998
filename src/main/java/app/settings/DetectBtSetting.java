/*
 * Builds the "DETECT_BT" flow once, when AppSettings first asks for it.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.util.DeviceStates;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DetectBtSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    DetectBtSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        // The default is the negation of DeviceStates.isAndroid12OrLater(): true when that returns
        // false, false when it returns true, fixed at build time.
        return new DataStoreFlow(this.$dataStore, "DETECT_BT", Boolean.valueOf(!DeviceStates.isAndroid12OrLater()));
    }
}
