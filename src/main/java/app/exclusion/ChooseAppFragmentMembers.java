/*
 * Assigns the navigator to ChooseAppFragment's field named listener, not navigator, so code
 * looking for the navigator must read listener.
 */
package app.exclusion;

import app.ads.ActivityNavigator;
import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment;

/**
 * Static setters for ChooseAppFragment's injected fields, one per field; the component calls each
 * once when it injects the fragment.
 */
public abstract class ChooseAppFragmentMembers {
    public static void injectNavigator(ChooseAppFragment instance, ActivityNavigator activityNavigator) {
        instance.listener = activityNavigator;
    }
}
