/*
 * Casts each result to internal.g_2 and returns remoteconfig.a_2.c of it.
 */
package app.remoteconfig;

public final class FetchResultMapper implements y4.g_2 {
   @Override
   public final y4.h_2 a(Object result) {
      return com.google.firebase.remoteconfig.a_2.c((com.google.firebase.remoteconfig.internal.g_2)result);
   }
}
