/*
 * Declares the one injection call the fragment component provides, which fills SupportFragment's
 * injected fields when the fragment attaches.
 */
package injection;

import com.mobile.oneui.presentation.feature.support.SupportFragment;

/**
 * What the fragment component does for SupportFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface SupportFragmentInjector {
    void injectSupportFragment(SupportFragment fragment);
}
