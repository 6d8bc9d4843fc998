/*
 * Forwards OneUIActivityInjector's inject to injectIntoOneUIActivity, so the component implements
 * one named method and the activity's base still calls inject.
 */
package app.main;

import com.mobile.oneui.presentation.OneUIActivity;
import app.ads.OneUIActivityInjector;

/**
 * What the activity component does for OneUIActivity: injectIntoOneUIActivity sets its injected
 * members. It is also the OneUIActivityInjector the Hilt base casts the component to, whose
 * inject comes here.
 */
public interface OneUIActivityEntryPoint extends OneUIActivityInjector {
    void injectIntoOneUIActivity(OneUIActivity oneUIActivity);

    @Override
    default void inject(OneUIActivity oneUIActivity) {
        injectIntoOneUIActivity(oneUIActivity);
    }
}
