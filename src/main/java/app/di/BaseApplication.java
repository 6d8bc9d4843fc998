package app.di;

import android.app.Application;

import com.mobile.oneui.MobileApp;

public abstract class BaseApplication extends Application implements h9.b_2 {
  private boolean initialized = false;

  private final f9.d_2 componentProvider =
      new f9.d_2(new f9.e_2() {
        @Override
        public Object get() {
          return DaggerComponents.builder()
              .appModule(new g9.c_2(BaseApplication.this))
              .build();
        }
      });

  public final f9.d_2 a() {
    return componentProvider;
  }

  @Override
  public final Object b() {
    return a().b();
  }

  protected void injectMobileApp() {
    // The flag turns repeat calls into no-ops, so injection runs once.
    if (!initialized) {
      initialized = true;
      ((ApplicationInjector) b()).inject(
          (MobileApp)
          h9.d_2.a(this)
      );
    }
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate(), so injection precedes the platform's onCreate.
    injectMobileApp();
    super.onCreate();
  }
}
