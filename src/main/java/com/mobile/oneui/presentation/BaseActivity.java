package com.mobile.oneui.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ads.OneUIActivityConfigurer;

import f9.a_2;
import f9.g_2;

import h9.b_2;
import h9.d_2;

import y9.l_2;

/**
 * Base for {@link OneUIActivity} that owns its component manager and injects the activity once
 * its context is available.
 */
public abstract class BaseActivity extends activity.BindingActivity implements b_2 {

  private g_2 extrasHolder;
  private volatile a_2 componentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  BaseActivity(l_2 viewBindingFactory) {
    super(viewBindingFactory);
    // Registered in the constructor so the listener exists before any context arrives; it only
    // calls inject(), whose flag makes repeated callbacks harmless.
    registerInjector();
  }

  private void registerInjector() {
    u(
        new c.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  private void injectIfNeeded() {
    // Extras are set up only when the application implements b_2. Otherwise extrasHolder stays
    // null, and onDestroy checks for that.
    if (getApplication() instanceof b_2) {
      extrasHolder = getComponentManager().c();
      if (extrasHolder.b()) {
        // Default creation extras are handed over only when extrasHolder.b() is true.
        extrasHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object b() {
    return getComponentManager().b();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return e9.a_2.a(
        /* activity= */ this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager, creating it once under {@link #lock}.
   */
  public final a_2 getComponentManager() {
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (extrasHolder != null) {
      extrasHolder.a();
    }
  }

  /**
   * Injects this activity at most once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before configure runs, so a nested call during configure does nothing.
      injected = true;
      ((OneUIActivityConfigurer) b()).configure(
          (OneUIActivity) d_2.a(this));
    }
  }
}
