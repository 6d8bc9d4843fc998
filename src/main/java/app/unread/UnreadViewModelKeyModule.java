package app.unread;

/**
 * The view-model key entry for {@link app.unread.ui.UnreadViewModel}: its presence in the
 * activity's key set tells the Hilt factory to build UnreadViewModel through the view model
 * component instead of the default factory. The value itself is only the membership mark.
 */
public abstract class UnreadViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
