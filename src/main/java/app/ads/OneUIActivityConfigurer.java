package app.ads;

import com.mobile.oneui.presentation.OneUIActivity;

/**
 * Single-method hook that applies setup to a OneUIActivity.
 */
public interface OneUIActivityConfigurer {
    void configure(OneUIActivity activity);
}
