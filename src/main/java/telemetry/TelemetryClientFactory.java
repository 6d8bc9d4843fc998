/*
 * Client builder for the telemetry Api: buildClient turns the framework's arguments into a
 * TelemetryServiceConnection.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import apicalls.ConnectionCallback;
import apicalls.ConnectionFailureListener;

import clientcore.ClientConfig;
import clientcore.TelemetryOptions;

import com.google.android.gms.common.api.Api;

final class TelemetryClientFactory extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientConfig clientSettings,
      Object optionsSerialized,
      ConnectionCallback connectedListener,
      ConnectionFailureListener connectionFailedListener) {
    // The options object must be a TelemetryOptions, which TelemetryClient passes to GoogleApi;
    // any other type throws ClassCastException here.
    return new TelemetryServiceConnection(
        context,
        looper,
        clientSettings,
        (TelemetryOptions) optionsSerialized,
        connectedListener,
        connectionFailedListener);
  }
}
