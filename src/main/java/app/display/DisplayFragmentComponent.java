/*
 * Declares the single call that fills DisplayFragment's fields; DisplayFragmentEntryPoint supplies
 * its body by forwarding.
 */
package app.display;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

/**
 * What the fragment component does for DisplayFragment: sets its injected fields. The Hilt base
 * casts the component to this interface on attach.
 */
public interface DisplayFragmentComponent {
   void inject(DisplayFragment fragment);
}
