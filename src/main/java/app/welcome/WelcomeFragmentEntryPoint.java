package app.welcome;

import com.mobile.oneui.presentation.feature.welcome.WelcomeFragment;

/**
 * What the fragment component does for WelcomeFragment: sets its injected members. The Hilt base
 * casts the component to this interface before the fragment is created.
 */
public interface WelcomeFragmentEntryPoint {
    void injectIntoWelcomeFragment(WelcomeFragment welcomeFragment);
}
