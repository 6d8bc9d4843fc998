/*
 * Declares the single injection method that the generated fragment component provides for
 * DonateFragment.
 */
package donateinjection;

import com.mobile.oneui.presentation.feature.donate.DonateFragment;

/**
 * What the fragment component does for DonateFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface DonateFragmentComponent {
    void inject(DonateFragment fragment);
}
