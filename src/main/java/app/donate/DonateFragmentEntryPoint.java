/*
 * Turns the generic inject into a call on injectIntoDonateFragment; the component implements only
 * the named method, and every inject from the fragment's base reaches it.
 */
package app.donate;

import com.mobile.oneui.presentation.feature.donate.DonateFragment;
import donateinjection.DonateFragmentComponent;

/**
 * What the fragment component does for DonateFragment: injectIntoDonateFragment sets its injected
 * members. It is also the DonateFragmentComponent the Hilt base casts the component to, whose
 * inject comes here.
 */
public interface DonateFragmentEntryPoint extends DonateFragmentComponent {
    void injectIntoDonateFragment(DonateFragment donateFragment);

    @Override
    default void inject(DonateFragment donateFragment) {
        injectIntoDonateFragment(donateFragment);
    }
}
