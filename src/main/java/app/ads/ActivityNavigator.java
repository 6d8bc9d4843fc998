/*
 * Screen-navigation contract: go back, close the screen, or send a ServiceEvent as a suspend call.
 */
package app.ads;

import kotlin.coroutines.Continuation;

import app.notify.model.ServiceEvent;

public interface ActivityNavigator {
    void navigateBack();
    void closeScreen();
    Object sendEvent(ServiceEvent serviceEvent, Continuation continuation);
}
