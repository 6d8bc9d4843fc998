/*
 * Joins two views of one injection: the component implements injectIntoSupportFragment, and the
 * inherited injectSupportFragment is met by a default that forwards to it.
 */
package app.support;

import com.mobile.oneui.presentation.feature.support.SupportFragment;
import injection.SupportFragmentInjector;

/**
 * What the fragment component does for SupportFragment: injectIntoSupportFragment sets its injected
 * members. It is also the SupportFragmentInjector the Hilt base casts the component to, whose
 * injectSupportFragment comes here.
 */
public interface SupportFragmentEntryPoint extends SupportFragmentInjector {
    void injectIntoSupportFragment(SupportFragment supportFragment);

    @Override
    default void injectSupportFragment(SupportFragment supportFragment) {
        // Forwards unchanged, so both names inject the same members.
        injectIntoSupportFragment(supportFragment);
    }
}
