/*
 * App-event handler that getInstance subscribes to the publisher for b_2 events when u() returns
 * true.
 */
package analytics;

import events.AppEvent;
import events.AppEventHandler;

public final class AnalyticsEventForwarder implements AppEventHandler {
  @Override
  public final void handleEvent(AppEvent event) {
    // always fails with a NullPointerException
    throw null;
  }
}
