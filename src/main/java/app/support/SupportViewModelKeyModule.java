/*
 * Holds one static provider that always returns true; the class is abstract and the method static,
 * so no instance is made.
 */
package app.support;

/**
 * The view-model key entry for {@link app.guide.GuideViewModel}: its presence in the activity's key
 * set tells the Hilt factory to build GuideViewModel through the view model component instead of
 * the default factory. The value itself is only the membership mark.
 */
public abstract class SupportViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
