package app.settings;

import app.store.DataStore;

import o8.DataStoreFlow;

import y9.Function0;

import z9.Lambda;

final class ReviewCountSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ReviewCountSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        // An Int keyed in lowercase "review_count". The 0 literal fixes its type as Int, not Long.
        return new DataStoreFlow(this.$dataStore, "review_count", 0);
    }
}
