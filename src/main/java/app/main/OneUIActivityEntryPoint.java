package app.main;

import com.mobile.oneui.presentation.OneUIActivity;
import app.ads.OneUIActivityConfigurer;

/**
 * What the activity component does for OneUIActivity: injectIntoOneUIActivity sets its injected
 * members. It is also the OneUIActivityConfigurer the Hilt base casts the component to, whose
 * configure comes here.
 */
public interface OneUIActivityEntryPoint extends OneUIActivityConfigurer {
    void injectIntoOneUIActivity(OneUIActivity oneUIActivity);

    @Override
    default void configure(OneUIActivity oneUIActivity) {
        injectIntoOneUIActivity(oneUIActivity);
    }
}
