/*
 * Remote operation built by TelemetryClient.sendTelemetry. It sends the stored record through the
 * connected service, then completes the task with a null result.
 */
package telemetry;

import apicalls.RemoteOperation;

import clientcore.ServiceClientBase;
import clientcore.TelemetryRecord;

import tasks.TaskResultSource;

public final class TelemetryRequestCallback implements RemoteOperation {
  public final TelemetryRecord options;

  public TelemetryRequestCallback(TelemetryRecord options) {
    this.options = options;
  }

  @Override
  public final void execute(Object client, Object taskCompletionSource) {
    ServiceClientBase connection = (TelemetryServiceConnection) client;
    TaskResultSource resultSource = (TaskResultSource) taskCompletionSource;
    // reading this field makes sure TelemetryClient is initialized
    int marker = TelemetryClient.MARKER;
    ((TelemetryServiceClient) connection.getService()).reportTelemetry(options);
    // Reached only if reportTelemetry returns; an exception there leaves the result unset.
    resultSource.setResult(null);
  }
}
