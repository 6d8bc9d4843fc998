/*
 * Supplies NotificationFragmentComponent's inject as a default that hands the fragment to
 * injectIntoNotificationFragment, so the component writes the injection once, under the named
 * method, and both entry calls reach it.
 */
package app.exclusion;

import com.mobile.oneui.presentation.feature.notification.NotificationFragment;
import notificationui.NotificationFragmentComponent;

/**
 * What the fragment component does for NotificationFragment: injectIntoNotificationFragment sets
 * its injected members. It is also the NotificationFragmentComponent the Hilt base casts the
 * component to, whose inject comes here.
 */
public interface NotificationFragmentEntryPoint extends NotificationFragmentComponent {
    void injectIntoNotificationFragment(NotificationFragment notificationFragment);

    @Override
    default void inject(NotificationFragment notificationFragment) {
        injectIntoNotificationFragment(notificationFragment);
    }
}
