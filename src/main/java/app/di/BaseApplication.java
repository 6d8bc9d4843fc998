/*
 * Owns the app-wide component through an ApplicationComponentManager that calls the supplier on
 * first use, and injects the application exactly once in onCreate before the superclass runs.
 */
package app.di;

import android.app.Application;

import com.mobile.oneui.MobileApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * Makes injectMobileApp a no-op after its first call.
   */
  private boolean initialized = false;

  private final ApplicationComponentManager componentProvider =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // Builds the app component around this application as its context module.
          return DaggerComponents.builder()
              .appModule(new ApplicationContextModule(BaseApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager componentManager() {
    return componentProvider;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectMobileApp() {
    if (!initialized) {
      initialized = true;
      ((ApplicationInjector) generatedComponent()).inject(
          (MobileApp)
          UnsafeCasts.unsafeCast(this)
      );
    }
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate() means the members are set before any code in that call
    // runs.
    injectMobileApp();
    super.onCreate();
  }
}
