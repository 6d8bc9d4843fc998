/*
 * Declares the single injection method that the generated fragment component provides for
 * DashboardFragment.
 */
package dashboardcomponent;

import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment;

/**
 * What the fragment component does for DashboardFragment: sets its injected fields. The Hilt base casts the
 * component to this interface on attach.
 */
public interface DashboardFragmentComponent {
    void inject(DashboardFragment fragment);
}
