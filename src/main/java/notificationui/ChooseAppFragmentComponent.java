/*
 * Gives ChooseAppFragment's component one method, inject, that fills the fragment's injected
 * fields at attach time.
 */
package notificationui;

import com.mobile.oneui.presentation.feature.notification.ChooseAppFragment;

/**
 * What the fragment component does for ChooseAppFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface ChooseAppFragmentComponent {
    void inject(ChooseAppFragment fragment);
}
