package app.display;

import android.content.Context;

import app.settings.AppSettings;
import app.viewmodel.ActionViewModel;

import ka.f0_2;

import datastore.DataStoreFlow;

import z9.m_2;

/**
 * Each flow is read once in the constructor, so every getter returns what was read then.
 */
public final class DisplaySettingsViewModel extends ActionViewModel {
   private final f0_2 ioDispatcher;
   private final AppSettings dataStoreManager;
   private final DataStoreFlow themeSetting;
   private final DataStoreFlow languageSetting;
   private final DataStoreFlow displayModeSetting;
   private final DataStoreFlow fontSizeSetting;
   private final DataStoreFlow accentColorSetting;

   public DisplaySettingsViewModel(Context context, f0_2 io, AppSettings dataStoreManager) {
      m_2.f(context, "context");
      m_2.f(io, "io");
      m_2.f(dataStoreManager, "dataStoreManager");
      super(io, context);
      this.ioDispatcher = io;
      this.dataStoreManager = dataStoreManager;
      // Field names differ from their sources: themeSetting holds getAllowMove, languageSetting
      // getAlwaysShow, displayModeSetting getPremium, fontSizeSetting getHeightValue,
      // accentColorSetting getShowWhenLock.
      this.themeSetting = dataStoreManager.getAllowMove();
      this.languageSetting = dataStoreManager.getAlwaysShow();
      this.displayModeSetting = dataStoreManager.getPremium();
      this.fontSizeSetting = dataStoreManager.getHeightValue();
      this.accentColorSetting = dataStoreManager.getShowWhenLock();
   }

   public final DataStoreFlow getAccentColorSetting() {
      return this.accentColorSetting;
   }

   public final DataStoreFlow getDisplayModeSetting() {
      return this.displayModeSetting;
   }

   public final DataStoreFlow getFontSizeSetting() {
      return this.fontSizeSetting;
   }

   public final DataStoreFlow getLanguageSetting() {
      return this.languageSetting;
   }

   public final DataStoreFlow getThemeSetting() {
      return this.themeSetting;
   }
}
