/*
 * Stateless h6.b_2 whose get returns remoteconfig.c_2.b() on each call.
 */
package app.remoteconfig;

public final class DefaultsSupplier implements h6.b_2 {
   @Override
   public final Object get() {
      return com.google.firebase.remoteconfig.c_2.b();
   }
}
