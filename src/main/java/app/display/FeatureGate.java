/*
 * Feature switch with a single check that takes no input and keeps no state.
 */
package app.display;

public abstract class FeatureGate {
   // Always enabled.
   public static boolean isEnabled() {
      return true;
   }
}
