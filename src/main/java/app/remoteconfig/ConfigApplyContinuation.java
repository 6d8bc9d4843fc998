/*
 * Implements y4.b_2 by handing the configManager fixed at construction, plus each incoming task,
 * to the static remoteconfig.a_2.f and returning its result.
 */
package app.remoteconfig;

public final class ConfigApplyContinuation implements y4.b_2 {
   public final com.google.firebase.remoteconfig.a_2 configManager;

   public ConfigApplyContinuation(com.google.firebase.remoteconfig.a_2 configManager) {
      this.configManager = configManager;
   }

   @Override
   public final Object a(y4.h_2 task) {
      return com.google.firebase.remoteconfig.a_2.f(this.configManager, task);
   }
}
