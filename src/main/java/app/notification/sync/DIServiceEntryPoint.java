/*
 * Declares the one injection call the service component must offer for DIService, taking the
 * instance to fill.
 */
package app.notification.sync;

import com.mobile.oneui.presentation.worker.service.DIService;

/**
 * What the service component does for DIService: sets its injected members. The Hilt base casts the
 * component to this interface before the service is created.
 */
public interface DIServiceEntryPoint {
    void injectIntoDIService(DIService diService);
}
