/*
 * Lets the component supply only injectIntoOneUIDialogActivity; the default inject passes the
 * activity straight through, so both calls fill the same fields.
 */
package app.dialog;

import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity;
import activityinjection.ActivityInjector;

/**
 * What the activity component does for OneUIDialogActivity: injectIntoOneUIDialogActivity sets its
 * injected members. It is also the ActivityInjector the Hilt base casts the component to, whose
 * inject comes here.
 */
public interface OneUIDialogActivityEntryPoint extends ActivityInjector {
    void injectIntoOneUIDialogActivity(OneUIDialogActivity oneUIDialogActivity);

    @Override
    default void inject(OneUIDialogActivity oneUIDialogActivity) {
        injectIntoOneUIDialogActivity(oneUIDialogActivity);
    }
}
