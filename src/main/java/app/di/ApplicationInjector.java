package app.di;

import com.mobile.oneui.MobileApp;

/**
 * Injects the members of the application instance.
 */
public interface ApplicationInjector {
  /**
   * BaseApplication calls this at most once, guarded by its initialized flag.
   */
  void inject(MobileApp mobileApp);
}
