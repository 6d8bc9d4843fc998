/*
 * Hilt plumbing for OneUIDialogActivity. The constructor hands the binding factory to BaseActivity
 * and registers a listener that injects the activity once a context exists, using a lazily built
 * ActivityComponentManager. onCreate sets up the manager's saved-state handle holders and
 * onDestroy clears them. The default ViewModel factory is wrapped so Hilt view models can be
 * created.
 */
package com.mobile.oneui.presentation.feature.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import activityinjection.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.functions.Function1;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * This is the lock for the double-checked creation of componentManager; the field's volatile
     * keeps the unlocked first read from seeing a half-built manager.
     */
    private final Object componentLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * Passes the binding inflater on and schedules injection once a context is available.
     */
    HiltActivityBase(Function1 viewBindingFactory) {
        super(viewBindingFactory);
        registerContextListener();
    }

    /**
     * Injects the activity as soon as its context becomes available.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    /**
     * Prepares the saved-state holder when the application provides Hilt components.
     */
    private void initSavedStateHandleHolders() {
        // The step is skipped when the application is not a Hilt component manager, since there
        // are then no holders to prepare.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        getComponentManager().initSavedStateHandleHolders();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing comes after super.onDestroy, and getComponentManager builds the manager here if
        // nothing needed it earlier.
        getComponentManager().clearSavedStateHandleHolders();
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before inject, so a second context-available callback, or one
            // arriving during injection, does nothing; the generated component is cast to
            // ActivityInjector and this to OneUIDialogActivity.
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((OneUIDialogActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
