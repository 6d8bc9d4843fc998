/*
 * Creates a new BillingManager for the given context on every call; sharing it depends on the
 * caller keeping one.
 */
package app.module;

import android.content.Context;
import billing.BillingManager;

/**
 * The billing manager: purchases and the products to buy, shared by the activity and the screens.
 */
public abstract class ProvideBillingManagerFactory {
    public static BillingManager provide(Context context) {
        return new BillingManager(context);
    }
}
