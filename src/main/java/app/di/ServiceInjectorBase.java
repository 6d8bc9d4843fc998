package app.di;

import app.notification.sync.DINotificationServiceEntryPoint;
import app.notification.sync.DIServiceEntryPoint;

/**
 * Service-scoped component; ServiceComponentImpl implements both notification service injection
 * entry points.
 */
public abstract class ServiceInjectorBase implements DINotificationServiceEntryPoint, DIServiceEntryPoint, a9.d_2, h9.a_2{}
