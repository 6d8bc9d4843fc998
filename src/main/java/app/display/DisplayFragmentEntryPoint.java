package app.display;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

/**
 * What the fragment component does for DisplayFragment: injectIntoDisplayFragment sets its injected
 * members. It is also the DisplayFragmentVisitor the Hilt base casts the component to, whose apply
 * comes here.
 */
public interface DisplayFragmentEntryPoint extends DisplayFragmentVisitor {
    void injectIntoDisplayFragment(DisplayFragment displayFragment);

    @Override
    default void apply(DisplayFragment displayFragment) {
        injectIntoDisplayFragment(displayFragment);
    }
}
