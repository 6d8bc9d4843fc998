package app.welcome;

/**
 * The view-model key entry for {@link
 * com.mobile.oneui.presentation.feature.welcome.WelcomeViewModel}: its presence in the activity's
 * key set tells the Hilt factory to build WelcomeViewModel through the view model component instead
 * of the default factory. The value itself is only the membership mark.
 */
public abstract class WelcomeViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
