/*
 * ValueProvider that keeps one FirebaseApp and returns the static c_2.b result for it. Nothing is
 * cached, so every get calls c_2.b again.
 */
package installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.c_2;

import providers.ValueProvider;

public final class InstallationsIdSupplier implements ValueProvider {
  public final FirebaseApp firebaseApp;

  public InstallationsIdSupplier(FirebaseApp firebaseApp) {
    this.firebaseApp = firebaseApp;
  }

  @Override
  public final Object get() {
    return c_2.b(firebaseApp);
  }
}
