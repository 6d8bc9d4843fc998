/*
 * A lazy factory for the "THEME_VALUE" flow with an Integer default of 2, built once on first
 * access through AppSettings.
 */
package app.settings;

import androidx.datastore.core.DataStore;

import app.datastore.DataStoreFlow;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ThemeValueSetting extends Lambda implements Function0 {
    final DataStore $dataStore;

    ThemeValueSetting(DataStore dataStore) {
        super(0);
        this.$dataStore = dataStore;
    }

    @Override
    public final DataStoreFlow invoke() {
        return new DataStoreFlow(this.$dataStore, "THEME_VALUE", 2);
    }
}
