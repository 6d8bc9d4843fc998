/*
 * Callable that defers the static remoteconfig.a_2.a call, with the configManager and settings
 * captured at construction, until call runs, returning its result unchanged.
 */
package app.remoteconfig;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable {
   public final com.google.firebase.remoteconfig.a_2 configManager;
   public final FetchSettings settings;

   public FetchCallable(com.google.firebase.remoteconfig.a_2 configManager, FetchSettings settings) {
      this.configManager = configManager;
      this.settings = settings;
   }

   @Override
   public final Object call() {
      return com.google.firebase.remoteconfig.a_2.a(this.configManager, this.settings);
   }
}
