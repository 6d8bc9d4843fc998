/*
 * Exposes one named method that fills the notification service's injected members; with no inject
 * forwarder here, callers use this name directly.
 */
package app.notification.sync;

import com.mobile.oneui.presentation.worker.service.DINotificationService;

/**
 * What the service component does for DINotificationService: sets its injected members. The Hilt
 * base casts the component to this interface before the service is created.
 */
public interface DINotificationServiceEntryPoint {
    void injectIntoDINotificationService(DINotificationService dINotificationService);
}
