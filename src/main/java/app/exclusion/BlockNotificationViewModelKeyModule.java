/*
 * Answers true on every call and has no dependencies; the class cannot be instantiated, being
 * abstract with only a static member.
 */
package app.exclusion;

/**
 * The view-model key entry for {@link app.exclusion.ExcludedAppsViewModel}: its presence in the
 * activity's key set tells the Hilt factory to build ExcludedAppsViewModel through the view model
 * component instead of the default factory. The value itself is only the membership mark.
 */
public abstract class BlockNotificationViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
