/*
 * Implements k4.d_2 by casting key to String and container to internal.g_2 and passing both to
 * configStore.a.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.w_2;

public final class ConfigStoreConsumer implements k4.d_2 {
   public final w_2 configStore;

   public ConfigStoreConsumer(w_2 configStore) {
      this.configStore = configStore;
   }

   @Override
   public final void a(Object key, Object container) {
      // A key that is not a String, or a container of another type, fails here with
      // ClassCastException.
      this.configStore.a((String)key, (com.google.firebase.remoteconfig.internal.g_2)container);
   }
}
