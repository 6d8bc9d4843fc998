/*
 * Returns true on every call; static and stateless, it can be invoked without an instance or
 * earlier setup.
 */
package app.main;

/**
 * The view-model key entry for {@link app.ads.NativeAdViewModel}: its presence in the activity's
 * key set tells the Hilt factory to build NativeAdViewModel through the view model component
 * instead of the default factory. The value itself is only the membership mark.
 */
public abstract class OneUIViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
