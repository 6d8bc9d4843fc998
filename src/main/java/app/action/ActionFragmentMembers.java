/*
 * Assigns the navigator directly into ActionFragment's navigator field, so that field must stay
 * accessible from this package for the write to compile.
 */
package app.action;

import app.ads.ActivityNavigator;
import com.mobile.oneui.presentation.feature.action.ActionFragment;

/**
 * Static setters for ActionFragment's injected fields, one per field; the component calls each once
 * when it injects the fragment.
 */
public abstract class ActionFragmentMembers {
    public static void injectNavigator(ActionFragment instance, ActivityNavigator activityNavigator) {
        instance.navigator = activityNavigator;
    }
}
