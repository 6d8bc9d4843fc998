/*
 * Yields the fixed true for InstalledAppsViewModel's entry; no argument, state or call order
 * affects the result.
 */
package app.exclusion;

/**
 * The view-model key entry for {@link app.exclusion.InstalledAppsViewModel}: its presence in the
 * activity's key set tells the Hilt factory to build InstalledAppsViewModel through the view model
 * component instead of the default factory. The value itself is only the membership mark.
 */
public abstract class ChooseAppViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
