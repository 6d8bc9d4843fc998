/*
 * Joins the generic inject call to the component's fragment-specific method, so the component
 * implements only injectIntoActionFragment and the default inject forwards every call to it.
 */
package app.action;

import com.mobile.oneui.presentation.feature.action.ActionFragment;
import actioncomponent.ActionFragmentComponent;

/**
 * What the fragment component does for ActionFragment: injectIntoActionFragment sets its injected
 * members. It is also the ActionFragmentComponent the Hilt base casts the component to, whose
 * inject comes here.
 */
public interface ActionFragmentEntryPoint extends ActionFragmentComponent {
    void injectIntoActionFragment(ActionFragment actionFragment);

    @Override
    default void inject(ActionFragment actionFragment) {
        injectIntoActionFragment(actionFragment);
    }
}
