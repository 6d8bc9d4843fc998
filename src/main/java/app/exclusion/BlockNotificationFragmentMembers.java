/*
 * Writes the navigator into BlockNotificationFragment's navigator field by direct assignment with
 * no null check, so a second call replaces the earlier value.
 */
package app.exclusion;

import app.ads.ActivityNavigator;
import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment;

/**
 * Static setters for BlockNotificationFragment's injected fields, one per field; the component
 * calls each once when it injects the fragment.
 */
public abstract class BlockNotificationFragmentMembers {
    public static void injectNavigator(BlockNotificationFragment instance, ActivityNavigator activityNavigator) {
        instance.navigator = activityNavigator;
    }
}
