/*
 * Casts each result to internal.m_2.a_2 and returns remoteconfig.a_2.b of it.
 */
package app.remoteconfig;

public final class ActivateResultMapper implements y4.g_2 {
   @Override
   public final y4.h_2 a(Object result) {
      return com.google.firebase.remoteconfig.a_2.b((com.google.firebase.remoteconfig.internal.m_2.a_2)result);
   }
}
