package app.notification.sync;

import com.mobile.oneui.presentation.worker.service.DIService;

/**
 * Action performed with the associated service.
 */
public interface ServiceAction {
    /**
     * Runs this action against the given service.
     */
    void execute(DIService service);
}
