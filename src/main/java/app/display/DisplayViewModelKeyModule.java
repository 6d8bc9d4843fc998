/*
 * Returns true unconditionally; it needs no instance, since the class is abstract and its one
 * method static.
 */
package app.display;

/**
 * The view-model key entry for {@link app.display.DisplaySettingsViewModel}: its presence in the
 * activity's key set tells the Hilt factory to build DisplaySettingsViewModel through the view
 * model component instead of the default factory. The value itself is only the membership mark.
 */
public abstract class DisplayViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
