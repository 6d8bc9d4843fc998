/*
 * Adapts a purchases-update callback to the static IncludedBinding.handlePurchases. It passes the
 * product type, binding and in-app flag fixed at construction, then the callback's result and
 * list.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import i2.PurchasesUpdateListener;

import java.util.List;

public final class PurchasesUpdateForwarder implements PurchasesUpdateListener {
    /**
     * Kept only so it can be handed back to IncludedBinding on each callback.
     */
    public final IncludedBinding binding;
    public final boolean isInApp;
    public final String productType;

    public PurchasesUpdateForwarder(String productType, IncludedBinding binding, boolean isInApp) {
        this.productType = productType;
        this.binding = binding;
        this.isInApp = isInApp;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        IncludedBinding.handlePurchases(this.productType, this.binding, this.isInApp, billingResult, purchases);
    }
}
