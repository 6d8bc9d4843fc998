/*
 * Declares the single call that fills ActionFragment's injected fields once the fragment attaches.
 */
package actioncomponent;

import com.mobile.oneui.presentation.feature.action.ActionFragment;

/**
 * What the fragment component does for ActionFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface ActionFragmentComponent {
    void inject(ActionFragment fragment);
}
