package app.unread;

import app.ads.ActivityNavigator;
import com.mobile.oneui.presentation.feature.unread.UnreadFragment;

/**
 * Static setters for UnreadFragment's injected fields, one per field; the component calls each once
 * when it injects the fragment.
 */
public abstract class UnreadFragmentMembers {
    public static void injectNavigator(UnreadFragment instance, ActivityNavigator activityNavigator) {
        instance.listener = activityNavigator;
    }
}
