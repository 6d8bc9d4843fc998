/*
 * Declares the one call that fills the dialog activity's fields; OneUIDialogActivityEntryPoint
 * implements it by forwarding to its named method.
 */
package activityinjection;

import com.mobile.oneui.presentation.feature.dialog.OneUIDialogActivity;

/**
 * What the activity component does for OneUIDialogActivity: sets its injected fields. The Hilt
 * base casts the component to this interface once the activity has a context.
 */
public interface ActivityInjector {
    void inject(OneUIDialogActivity activity);
}
