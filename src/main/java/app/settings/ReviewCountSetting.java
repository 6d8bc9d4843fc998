/*
 * A lazy factory for the lowercase "review_count" key with a default of 0, which boxes to Integer;
 * it runs once, on first access through AppSettings.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ReviewCountSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ReviewCountSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "review_count", 0);
    }
}
