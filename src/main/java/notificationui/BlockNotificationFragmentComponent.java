/*
 * Declares the component's injection call for BlockNotificationFragment, which fills the
 * fragment's injected fields when it attaches.
 */
package notificationui;

import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment;

/**
 * What the fragment component does for BlockNotificationFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface BlockNotificationFragmentComponent {
    void inject(BlockNotificationFragment fragment);
}
