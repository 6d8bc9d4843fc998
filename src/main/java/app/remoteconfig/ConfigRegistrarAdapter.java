/*
 * Implements k5.g_2 by passing the registrar fixed at construction and each incoming container to
 * RemoteConfigRegistrar.a, returning its result.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import k5.a0_2;

public final class ConfigRegistrarAdapter implements k5.g_2 {
   public final a0_2 registrar;

   public ConfigRegistrarAdapter(a0_2 registrar) {
      this.registrar = registrar;
   }

   @Override
   public final Object a(k5.d_2 container) {
      return RemoteConfigRegistrar.a(this.registrar, container);
   }
}
