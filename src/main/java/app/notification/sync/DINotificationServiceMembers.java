/*
 * Lets the injecting component set DINotificationService's exception repository and settings from
 * outside the class, with each setter writing one field directly on the given instance.
 */
package app.notification.sync;

import app.exception.ExceptionRepository;
import app.settings.AppSettings;
import com.mobile.oneui.presentation.worker.service.DINotificationService;

/**
 * Static setters for DINotificationService's injected fields, one per field; the component calls
 * each once when it injects the service.
 */
public abstract class DINotificationServiceMembers {
    public static void injectExceptionRepository(DINotificationService instance, ExceptionRepository exceptionRepository) {
        instance.exceptionRepository = exceptionRepository;
    }

    public static void injectAppSettings(DINotificationService instance, AppSettings appSettings) {
        // The AppSettings goes into the field named dataStoreManager.
        instance.dataStoreManager = appSettings;
    }
}
