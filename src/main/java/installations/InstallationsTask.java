/*
 * Runnable that keeps one c_2 instance and passes it to the static c_2.c each time it runs.
 */
package installations;

import com.google.firebase.installations.c_2;

public final class InstallationsTask implements Runnable {
  public final c_2 installations;
  @Override
  public final void run() {
    c_2.c(installations);
  }

  public InstallationsTask(c_2 installations) {
    this.installations = installations;
  }
}
