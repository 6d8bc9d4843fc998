/*
 * Forwards the generic inject call to injectIntoDisplayFragment, so a component implementing that
 * one method also satisfies DisplayFragmentComponent.
 */
package app.display;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

/**
 * What the fragment component does for DisplayFragment: injectIntoDisplayFragment sets its injected
 * members. It is also the DisplayFragmentComponent the Hilt base casts the component to, whose inject
 * comes here.
 */
public interface DisplayFragmentEntryPoint extends DisplayFragmentComponent {
    void injectIntoDisplayFragment(DisplayFragment displayFragment);

    @Override
    default void inject(DisplayFragment displayFragment) {
        injectIntoDisplayFragment(displayFragment);
    }
}
