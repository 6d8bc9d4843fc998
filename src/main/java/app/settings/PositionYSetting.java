package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class PositionYSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    PositionYSetting(DataStore dsPositionY) {
        super(0);
        this.$dataStore = dsPositionY;
    }

    @Override
    public final DataStoreFlow invoke() {
        // This shares PositionX's Int type and starting value 0, but uses a separate key.
        return new DataStoreFlow(this.$dataStore, "POSITION_Y", 0);
    }
}
