/*
 * Implements y4.b_2 over three captured values: each call passes configManager, firstTask,
 * secondTask and the incoming task, in that order, to the static remoteconfig.a_2.e and returns
 * its result.
 */
package app.remoteconfig;

public final class ConfigChainContinuation implements y4.b_2 {
   public final com.google.firebase.remoteconfig.a_2 configManager;
   public final y4.h_2 firstTask;
   public final y4.h_2 secondTask;

   public ConfigChainContinuation(com.google.firebase.remoteconfig.a_2 configManager, y4.h_2 firstTask, y4.h_2 secondTask) {
      this.configManager = configManager;
      this.firstTask = firstTask;
      this.secondTask = secondTask;
   }

   @Override
   public final Object a(y4.h_2 task) {
      return com.google.firebase.remoteconfig.a_2.e(this.configManager, this.firstTask, this.secondTask, task);
   }
}
