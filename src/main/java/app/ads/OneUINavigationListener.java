/*
 * Route-change listener bound to one OneUIActivity. Each onNavigated call passes that activity,
 * the controller, the destination and the bundle unchanged to the static
 * OneUIActivity.onDestinationChanged.
 */
package app.ads;

import android.os.Bundle;

import com.mobile.oneui.presentation.OneUIActivity;

import navigation.RouteController;
import navigation.RouteDestination;

public final class OneUINavigationListener implements RouteController.RouteChangeListener {
    public final OneUIActivity activity;

    public OneUINavigationListener(OneUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigated(RouteController controller, RouteDestination destination, Bundle bundle) {
        OneUIActivity.onDestinationChanged(this.activity, controller, destination, bundle);
    }
}
