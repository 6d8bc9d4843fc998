/*
 * Stores the navigator in NotificationFragment's listener field; the setter's name and the field's
 * name differ, and the assignment has no null check.
 */
package app.exclusion;

import app.ads.ActivityNavigator;
import com.mobile.oneui.presentation.feature.notification.NotificationFragment;

/**
 * Static setters for NotificationFragment's injected fields, one per field; the component calls
 * each once when it injects the fragment.
 */
public abstract class NotificationFragmentMembers {
    public static void injectNavigator(NotificationFragment instance, ActivityNavigator activityNavigator) {
        instance.listener = activityNavigator;
    }
}
