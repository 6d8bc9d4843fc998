/*
 * A static method returning the constant true; nothing in it depends on the activity or on call
 * order, so it can be called at any time.
 */
package app.dashboard;

/**
 * The view-model key entry for {@link
 * com.mobile.oneui.presentation.feature.dashboard.DashboardViewModel}: its presence in the
 * activity's key set tells the Hilt factory to build DashboardViewModel through the view model
 * component instead of the default factory. The value itself is only the membership mark.
 */
public abstract class DashboardViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}
