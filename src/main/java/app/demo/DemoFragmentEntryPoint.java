/*
 * Gives the generic inject call a body that forwards to injectIntoDemoFragment, so the component
 * needs to implement only that named method.
 */
package app.demo;

import com.mobile.oneui.presentation.feature.demo.DemoFragment;
import democomponent.DemoFragmentComponent;

/**
 * What the fragment component does for DemoFragment: injectIntoDemoFragment sets its injected
 * members. It is also the DemoFragmentComponent the Hilt base casts the component to, whose inject
 * comes here.
 */
public interface DemoFragmentEntryPoint extends DemoFragmentComponent {
    void injectIntoDemoFragment(DemoFragment demoFragment);

    @Override
    default void inject(DemoFragment demoFragment) {
        injectIntoDemoFragment(demoFragment);
    }
}
