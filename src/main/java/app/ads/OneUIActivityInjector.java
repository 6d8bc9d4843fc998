/*
 * Declares the one call that fills OneUIActivity's fields; OneUIActivityEntryPoint forwards it to
 * the component.
 */
package app.ads;

import com.mobile.oneui.presentation.OneUIActivity;

/**
 * What the activity component does for OneUIActivity: sets its injected fields. The Hilt base
 * casts the component to this interface.
 */
public interface OneUIActivityInjector {
    void inject(OneUIActivity activity);
}
