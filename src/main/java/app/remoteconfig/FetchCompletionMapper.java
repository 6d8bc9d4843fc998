/*
 * Implements y4.g_2 by passing configManager and each result to remoteconfig.a_2.d.
 */
package app.remoteconfig;

public final class FetchCompletionMapper implements y4.g_2 {
   public final com.google.firebase.remoteconfig.a_2 configManager;

   public FetchCompletionMapper(com.google.firebase.remoteconfig.a_2 configManager) {
      this.configManager = configManager;
   }

   @Override
   public final y4.h_2 a(Object result) {
      // The cast to Void succeeds only for null, the one value a Void reference can hold; any
      // other object throws ClassCastException.
      return com.google.firebase.remoteconfig.a_2.d(this.configManager, (Void)result);
   }
}
