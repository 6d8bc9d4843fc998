/*
 * InstanceFactory whose createComponents hands the dependency container to the static
 * FirebaseInstallationsRegistrar.a and returns that result unchanged.
 */
package installations;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;

public final class InstallationsComponentFactory implements InstanceFactory {
  @Override
  public final Object createComponents(DependencyContainer container) {
    return FirebaseInstallationsRegistrar.a(container);
  }
}
