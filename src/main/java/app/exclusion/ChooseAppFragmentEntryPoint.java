/*
 * Lets the component implement only injectIntoChooseAppFragment; the default inject forwards to
 * it, so the fragment's base and the component meet on one method.
 */
package app.exclusion;

import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment;
import notificationui.ChooseAppFragmentComponent;

/**
 * What the fragment component does for ChooseAppFragment: injectIntoChooseAppFragment sets its
 * injected members. It is also the ChooseAppFragmentComponent the Hilt base casts the component to,
 * whose inject comes here.
 */
public interface ChooseAppFragmentEntryPoint extends ChooseAppFragmentComponent {
    void injectIntoChooseAppFragment(ChooseAppFragment chooseAppFragment);

    @Override
    default void inject(ChooseAppFragment chooseAppFragment) {
        injectIntoChooseAppFragment(chooseAppFragment);
    }
}
