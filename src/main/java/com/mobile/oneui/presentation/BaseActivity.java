package com.mobile.oneui.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import app.ads.OneUIActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import kotlin.jvm.functions.Function1;

/**
 * Base for {@link OneUIActivity} that owns its component manager and injects the activity once
 * its context is available.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends activity.BaseActivity<VB> implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  BaseActivity(Function1<LayoutInflater, VB> viewBindingFactory) {
    super(viewBindingFactory);
    // Registered in the constructor so the listener exists before any context arrives; it only
    // calls inject(), whose flag makes repeated callbacks harmless.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolders() {
    // The saved-state holders are set up only when the application is Hilt's.
    if (getApplication() instanceof GeneratedComponentManager) {
      // Default creation extras are handed over only while the holder has none.
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The manager Hilt's fragments reach through their host to build their own components.
   */
  @Override
  public final GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        /* activity= */ this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it once under {@link #lock}.
   */
  public final ActivityComponentManager getComponentManager() {
    // componentManager is volatile, so a thread that sees it non-null also sees it fully built.
    // The second check under the lock keeps racing threads from each creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used by {@link #getComponentManager()}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getComponentManager().clearSavedStateHandleHolders();
  }

  /**
   * Injects this activity at most once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before inject runs, so a nested call during inject does nothing.
      injected = true;
      ((OneUIActivityInjector) generatedComponent()).inject(
          (OneUIActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
