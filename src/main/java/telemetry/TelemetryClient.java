/*
 * GoogleApi client that sends TelemetryRecord objects to a telemetry service. sendTelemetry wraps
 * each record in a TelemetryRequestCallback inside a TaskApiCall and returns the task that d gives
 * back. All instances share the API definition through static fields.
 */
package telemetry;

import android.content.Context;

import clientcore.TelemetryOptions;
import clientcore.TelemetryRecord;
import clientcore.TelemetrySender;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;

import features.ServiceFeatures;

import tasks.PendingTask;

public final class TelemetryClient extends GoogleApi implements TelemetrySender {
  /**
   * Always 0; TelemetryRequestCallback reads it before each request.
   */
  public static final int MARKER;

  static {
    MARKER = 0;
  }

  private static final Api.ClientKey CLIENT_SETTINGS =
      new Api.ClientKey();
  /**
   * Creates the TelemetryServiceConnection client for this API.
   */
  private static final Api.AbstractClientBuilder CLIENT_BUILDER = new TelemetryClientFactory();

  private static final Api TELEMETRY_API =
      new Api("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_SETTINGS);

  public TelemetryClient(Context context, TelemetryOptions options) {
    super(context, TELEMETRY_API, options, GoogleApi.Settings.c);
  }

  @Override
  public final PendingTask sendTelemetry(TelemetryRecord telemetryData) {
    TaskApiCall.Builder builder = TaskApiCall.builder();
    builder.setFeatures(ServiceFeatures.REQUIRED);
    // Missing service features are not resolved automatically for this call.
    builder.setAutoResolveMissingFeatures(false);
    builder.run(new TelemetryRequestCallback(telemetryData));
    return d(builder.build());
  }
}
