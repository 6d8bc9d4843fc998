/*
 * Declares the single injection method that the generated fragment component provides for
 * DemoFragment.
 */
package democomponent;

import com.mobile.oneui.presentation.feature.demo.DemoFragment;

/**
 * What the fragment component does for DemoFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface DemoFragmentComponent {
    void inject(DemoFragment fragment);
}
