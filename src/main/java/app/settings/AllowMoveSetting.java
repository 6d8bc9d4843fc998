package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class AllowMoveSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    AllowMoveSetting(DataStore dsAllowMove) {
        super(0);
        this.$dataStore = dsAllowMove;
    }

    @Override
    public final DataStoreFlow invoke() {
        // Built once per AppSettings. Renaming "ALLOW_MOVE" leaves values already stored under the
        // old key unread.
        return new DataStoreFlow(this.$dataStore, "ALLOW_MOVE", Boolean.valueOf(false));
    }
}
