/*
 * Process-wide AnalyticsConnector that passes calls on to one MeasurementApi, built by the first
 * getInstance call. Event logging, user-property calls and listener registration first go through
 * static checks on c_2. A call that fails a check is dropped without an error;
 * registerConnectorListener instead answers it with null. Connector listeners are kept in a
 * concurrent map keyed by origin, and only the origins "fiam" and "clx" can ever get one.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import clientcore.Checks;

import com.google.android.gms.internal.measurement.t2_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.c_2;

import events.EventSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurement.MeasurementApi;

/** Implementation of the {@link AnalyticsConnector} interface. */
public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * Volatile so that the unlocked null check in getInstance sees a fully built connector once
   * another thread has published it.
   */
  private static volatile AnalyticsConnector instance;
  final Map listeners;
  private final MeasurementApi appMeasurement;

  private AnalyticsConnectorImpl(MeasurementApi measurement) {
    Checks.checkNotNull(measurement);
    this.appMeasurement = measurement;
    listeners = new ConcurrentHashMap();
  }

  /**
   * Only the first call builds the connector. Later calls still null-check every argument, but
   * otherwise ignore them and return the same object, even for a different FirebaseApp.
   */
  public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, EventSubscriber publisher) {
    Checks.checkNotNull(firebaseApp);
    Checks.checkNotNull(context);
    Checks.checkNotNull(publisher);
    Checks.checkNotNull(context.getApplicationContext());
    // The outer check skips the lock once the connector exists. The inner check stops two threads
    // that both saw null from each building one.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          // The bundle holds at most the one flag added below. When u() returns false, it reaches
          // t2_2.g empty and no subscription is made.
          Bundle bundle = new Bundle(1);
          if (firebaseApp.u()) {
            publisher.subscribe(com.google.firebase.b_2.class, new EventExecutor(), new AnalyticsEventForwarder());
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.t());
          }
          instance = new AnalyticsConnectorImpl(t2_2.g(context, null, null, null, bundle).y());
        }
      }
    }
    return instance;
  }

  /**
   * Returns false for an empty name and for a name with no entry or a null entry; a null name
   * throws from isEmpty.
   */
  private final boolean hasListener(String analyticsEventName) {
    return !analyticsEventName.isEmpty()
        && listeners.containsKey(analyticsEventName)
        && listeners.get(analyticsEventName) != null;
  }

  @Override
  public Map getUserProperties(boolean includeInternal) {
    return appMeasurement.getUserProperties(null, null, includeInternal);
  }

  @Override
  public void registerListener(EventListener listener) {
    if (!c_2.g(listener)) {
      return;
    }
    appMeasurement.registerEventListener(c_2.a(listener));
  }

  @Override
  public void logEvent(String origin, String name, Bundle params) {
    // A null params becomes an empty Bundle, so every check below and the measurement call get a
    // non-null bundle.
    if (params == null) {
      params = new Bundle();
    }
    // Each of these three checks ends the call quietly when it fails, so a rejected event is never
    // logged.
    if (!c_2.j(origin)) {
      return;
    }
    if (!c_2.e(name, params)) {
      return;
    }
    if (!c_2.h(origin, name, params)) {
      return;
    }
    c_2.d(origin, name, params);
    appMeasurement.logEvent(origin, name, params);
  }

  @Override
  public void clearConditionalUserProperty(String origin, String userPropName, Bundle affectedParams) {
    // A null name skips the c_2.e check and is always passed on; any other name is passed on only
    // when c_2.e accepts it together with the bundle.
    if (userPropName == null || c_2.e(userPropName, affectedParams)) {
      appMeasurement.clearConditionalUserProperty(origin, userPropName, affectedParams);
    }
  }

  @Override
  public int getMaxUserProperties(String origin) {
    return appMeasurement.getMaxUserProperties(origin);
  }

  @Override
  public List getConditionalUserProperties(String origin, String filterPrefix) {
    List<Bundle> rawConditionalUserProperties =
        (List<Bundle>) appMeasurement.getConditionalUserProperties(origin, filterPrefix);
    List conditionalUserProperties = new ArrayList<>();
    for (Bundle info : rawConditionalUserProperties) {
      Object conditionalUserProperty = c_2.b(info);
      conditionalUserProperties.add(conditionalUserProperty);
    }
    return conditionalUserProperties;
  }

  @Override
  public ConnectorHandle registerConnectorListener(
      String origin,
      ConnectorListener connectorListener) {
    Checks.checkNotNull(connectorListener);
    if (!c_2.j(origin)) {
      return null;
    }
    // An origin already in the map gets null, so each origin keeps its first listener.
    if (hasListener(origin)) {
      return null;
    }
    MeasurementApi appMeasurement = this.appMeasurement;
    Object analyticsConnectorListener;
    // Each of the two accepted origins builds a listener that wraps appMeasurement and the
    // caller's listener. Any other origin that passed c_2.j leads to null.
    if ("fiam".equals(origin)) {
      analyticsConnectorListener = new com.google.firebase.analytics.connector.internal.b_2(appMeasurement, connectorListener);
    } else if ("clx".equals(origin)) {
      analyticsConnectorListener = new com.google.firebase.analytics.connector.internal.d_2(appMeasurement, connectorListener);
    } else {
      analyticsConnectorListener = null;
    }
    if (analyticsConnectorListener != null) {
      listeners.put(origin, analyticsConnectorListener);

      return new ConnectorHandle() {};
    }
    return null;
  }
}
