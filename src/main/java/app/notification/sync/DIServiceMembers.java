/*
 * Gives the component direct writes into DIService's two injected fields, one static setter each.
 * The setters are independent, so their order does not matter.
 */
package app.notification.sync;

import app.exception.ExceptionRepository;
import app.settings.AppSettings;
import com.mobile.oneui.presentation.worker.service.DIService;

/**
 * Static setters for DIService's injected fields, one per field; the component calls each once when
 * it injects the service.
 */
public abstract class DIServiceMembers {
    public static void injectAppSettings(DIService instance, AppSettings appSettings) {
        // The AppSettings goes into the field named dataStoreManager.
        instance.dataStoreManager = appSettings;
    }

    public static void injectExceptionRepository(DIService instance, ExceptionRepository exceptionRepository) {
        instance.exceptionRepository = exceptionRepository;
    }
}
