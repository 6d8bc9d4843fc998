/*
 * Sets up Hilt injection for a notification listener service. onCreate asks the lazily built
 * ServiceComponentManager for the generated component, casts it to DINotificationServiceEntryPoint
 * and lets it fill the subclass's fields. Only then does NotificationListenerService.onCreate run.
 * A subclass's onCreate therefore has its fields only after its own super call returns.
 */
package com.mobile.oneui.presentation.worker.service;

import android.service.notification.NotificationListenerService;

import app.notification.sync.DINotificationServiceEntryPoint;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for DINotificationService. It owns the service's component manager and injects the service in
 * onCreate, before the service's own onCreate runs.
 */
public abstract class HiltDINotificationService extends NotificationListenerService implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Built once, on first use; volatile together with the lock in getComponentManager lets
     * threads that race on first use share one manager.
     */
    private volatile ServiceComponentManager componentManager;
    /**
     * Set before injecting, so neither a second onCreate nor an injection that throws injects
     * again.
     */
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    /**
     * Injects this service at most once. Only DINotificationService can be injected, because of the cast below.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DINotificationServiceEntryPoint) generatedComponent()).injectIntoDINotificationService((DINotificationService) UnsafeCasts.unsafeCast(this));
        }
    }
}
