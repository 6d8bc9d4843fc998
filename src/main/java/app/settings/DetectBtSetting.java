package app.settings;

import app.store.DataStore;

import app.util.DeviceStates;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class DetectBtSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    DetectBtSetting(DataStore dsDetectBt) {
        super(0);
        this.$dataStore = dsDetectBt;
    }

    @Override
    public final DataStoreFlow invoke() {
        // The OS check runs once, when this flow is first built. It gives true below Android 12
        // and false from 12 on.
        return new DataStoreFlow(this.$dataStore, "DETECT_BT", Boolean.valueOf(!DeviceStates.isAndroid12OrLater()));
    }
}
