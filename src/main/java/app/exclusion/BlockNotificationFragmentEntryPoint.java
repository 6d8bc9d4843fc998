/*
 * Makes the component's named method reachable through BlockNotificationFragmentComponent's
 * inject: the default body below forwards the fragment unchanged to
 * injectIntoBlockNotificationFragment.
 */
package app.exclusion;

import com.mobile.oneui.presentation.feature.notification.BlockNotificationFragment;
import notificationui.BlockNotificationFragmentComponent;

/**
 * What the fragment component does for BlockNotificationFragment:
 * injectIntoBlockNotificationFragment sets its injected members. It is also the
 * BlockNotificationFragmentComponent the Hilt base casts the component to, whose inject comes here.
 */
public interface BlockNotificationFragmentEntryPoint extends BlockNotificationFragmentComponent {
    void injectIntoBlockNotificationFragment(BlockNotificationFragment blockNotificationFragment);

    /**
     * Kept as a default so the component needs no second implementation; both names end in the
     * same injection.
     */
    @Override
    default void inject(BlockNotificationFragment blockNotificationFragment) {
        injectIntoBlockNotificationFragment(blockNotificationFragment);
    }
}
