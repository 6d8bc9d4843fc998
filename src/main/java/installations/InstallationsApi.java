/*
 * Declares two calls that each return a PendingTask: getId, and getToken, which takes a
 * forceRefresh flag.
 */
package installations;

import tasks.PendingTask;

public interface InstallationsApi {
  PendingTask getId();

  PendingTask getToken(boolean forceRefresh);
}
