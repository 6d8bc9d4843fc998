package app.display;

import com.mobile.oneui.presentation.feature.display.DisplayFragment;

/**
 * Single-method interface, so a lambda can act on one DisplayFragment.
 */
public interface DisplayFragmentVisitor {
   void apply(DisplayFragment fragment);
}
