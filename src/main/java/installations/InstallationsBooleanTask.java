/*
 * Runnable that captures a c_2 instance and a boolean at construction and passes both to the
 * static c_2.e each time it runs.
 */
package installations;

import com.google.firebase.installations.c_2;

public final class InstallationsBooleanTask implements Runnable {
  public final c_2 installations;
  public final boolean forceRefresh;
  @Override
  public final void run() {
    c_2.e(installations, forceRefresh);
  }

  public InstallationsBooleanTask(c_2 installations, boolean forceRefresh) {
    this.installations = installations;
    this.forceRefresh = forceRefresh;
  }
}
