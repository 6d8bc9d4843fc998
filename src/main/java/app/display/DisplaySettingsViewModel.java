package app.display;

import android.content.Context;

import app.settings.AppSettings;
import app.viewmodel.ActionViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import app.datastore.DataStoreFlow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each flow is read once in the constructor, so every getter returns what was read then.
 */
public final class DisplaySettingsViewModel extends ActionViewModel {
   private final CoroutineDispatcher ioDispatcher;
   private final AppSettings dataStoreManager;
   private final DataStoreFlow themeSetting;
   private final DataStoreFlow languageSetting;
   private final DataStoreFlow displayModeSetting;
   private final DataStoreFlow fontSizeSetting;
   private final DataStoreFlow accentColorSetting;

   public DisplaySettingsViewModel(Context context, CoroutineDispatcher io, AppSettings dataStoreManager) {
      super(io, context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(io, "io");
      Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
      this.ioDispatcher = io;
      this.dataStoreManager = dataStoreManager;
      // Field names differ from their sources: themeSetting holds getAllowMove, languageSetting
      // getAlwaysShow, displayModeSetting getWidthValue, fontSizeSetting getHeightValue,
      // accentColorSetting getShowWhenLock.
      this.themeSetting = dataStoreManager.getAllowMove();
      this.languageSetting = dataStoreManager.getAlwaysShow();
      this.displayModeSetting = dataStoreManager.getWidthValue();
      this.fontSizeSetting = dataStoreManager.getHeightValue();
      this.accentColorSetting = dataStoreManager.getShowWhenLock();
   }

   public final DataStoreFlow<Boolean> getAccentColorSetting() {
      return this.accentColorSetting;
   }

   public final DataStoreFlow<Integer> getDisplayModeSetting() {
      return this.displayModeSetting;
   }

   public final DataStoreFlow<Integer> getFontSizeSetting() {
      return this.fontSizeSetting;
   }

   public final DataStoreFlow<Boolean> getLanguageSetting() {
      return this.languageSetting;
   }

   public final DataStoreFlow<Boolean> getThemeSetting() {
      return this.themeSetting;
   }
}
