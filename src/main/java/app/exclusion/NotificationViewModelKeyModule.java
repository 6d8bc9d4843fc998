/*
 * Provides the constant true; the keyed SettingsViewModel is the notification feature's, distinct
 * from the action feature's class of the same simple name.
 */
package app.exclusion;

/**
 * The view-model key entry for {@link
 * com.mobile.oneui.presentation.feature.notification.SettingsViewModel}: its presence in the
 * activity's key set tells the Hilt factory to build SettingsViewModel through the view model
 * component instead of the default factory. The value itself is only the membership mark.
 */
public abstract class NotificationViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
