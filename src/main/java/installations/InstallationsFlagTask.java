/*
 * Same shape as InstallationsBooleanTask, except that run passes the captured c_2 instance and
 * boolean to the static c_2.d.
 */
package installations;

import com.google.firebase.installations.c_2;

public final class InstallationsFlagTask implements Runnable {
  public final c_2 installations;
  public final boolean forceRefresh;
  @Override
  public final void run() {
    c_2.d(installations, forceRefresh);
  }

  public InstallationsFlagTask(c_2 installations, boolean forceRefresh) {
    this.installations = installations;
    this.forceRefresh = forceRefresh;
  }
}
