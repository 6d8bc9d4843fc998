/*
 * View model for display settings that hands io and context to ActionViewModel and reads five
 * settings flows (allowMove, alwaysShow, widthValue, heightValue, showWhenLock) from AppSettings
 * once, exposing each through a typed getter.
 */
package app.display;

import android.content.Context;

import app.settings.AppSettings;
import app.viewmodel.ActionViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import app.datastore.DataStoreFlow;

import kotlin.jvm.internal.Intrinsics;

public final class DisplaySettingsViewModel extends ActionViewModel {
   private final CoroutineDispatcher ioDispatcher;
   private final AppSettings dataStoreManager;
   private final DataStoreFlow allowMove;
   private final DataStoreFlow alwaysShow;
   private final DataStoreFlow widthValue;
   private final DataStoreFlow heightValue;
   private final DataStoreFlow showWhenLock;

   /**
    * Java requires super to come first, so the arguments are passed up before the null checks
    * below run.
    */
   public DisplaySettingsViewModel(Context context, CoroutineDispatcher io, AppSettings dataStoreManager) {
      super(io, context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(io, "io");
      Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
      this.ioDispatcher = io;
      this.dataStoreManager = dataStoreManager;
      // Each flow is fetched here once; every getter call returns this same instance rather than
      // asking AppSettings again.
      this.allowMove = dataStoreManager.getAllowMove();
      this.alwaysShow = dataStoreManager.getAlwaysShow();
      this.widthValue = dataStoreManager.getWidthValue();
      this.heightValue = dataStoreManager.getHeightValue();
      this.showWhenLock = dataStoreManager.getShowWhenLock();
   }

   public final DataStoreFlow<Boolean> getShowWhenLock() {
      return this.showWhenLock;
   }

   public final DataStoreFlow<Integer> getWidthValue() {
      return this.widthValue;
   }

   public final DataStoreFlow<Integer> getHeightValue() {
      return this.heightValue;
   }

   public final DataStoreFlow<Boolean> getAlwaysShow() {
      return this.alwaysShow;
   }

   public final DataStoreFlow<Boolean> getAllowMove() {
      return this.allowMove;
   }
}
