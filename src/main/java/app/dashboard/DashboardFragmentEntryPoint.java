/*
 * Routes the generic inject call to the component's named method; the component implements only
 * injectIntoDashboardFragment, and the default inject here forwards each call to it.
 */
package app.dashboard;

import com.mobile.oneui.presentation.feature.dashboard.DashboardFragment;
import dashboardcomponent.DashboardFragmentComponent;

/**
 * What the fragment component does for DashboardFragment: injectIntoDashboardFragment sets its
 * injected members. It is also the DashboardFragmentComponent the Hilt base casts the component to,
 * whose inject comes here.
 */
public interface DashboardFragmentEntryPoint extends DashboardFragmentComponent {
    void injectIntoDashboardFragment(DashboardFragment dashboardFragment);

    @Override
    default void inject(DashboardFragment dashboardFragment) {
        injectIntoDashboardFragment(dashboardFragment);
    }
}
