/*
 * Gives NotificationFragment's component the one method, inject, through which the fragment's
 * injected fields get filled on attach.
 */
package notificationui;

import com.mobile.oneui.presentation.feature.notification.NotificationFragment;

/**
 * What the fragment component does for NotificationFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface NotificationFragmentComponent {
    void inject(NotificationFragment fragment);
}
