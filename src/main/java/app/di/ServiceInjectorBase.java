/*
 * Combines both service injection entry points with the library's service component type;
 * DaggerComponents.ServiceComponentImpl implements it.
 */
package app.di;

import app.notification.sync.DINotificationServiceEntryPoint;
import app.notification.sync.DIServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceInjectorBase implements DINotificationServiceEntryPoint, DIServiceEntryPoint, ServiceComponent, GeneratedComponent{}
