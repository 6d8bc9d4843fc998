/*
 * Adapts a SKU-details callback to the static IncludedBinding.handleSkuDetails, passing the
 * binding given at construction ahead of the result and details list.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import i2.SkuDetailsListener;

import java.util.List;

public final class SkuDetailsForwarder implements SkuDetailsListener {
    public final IncludedBinding binding;

    public SkuDetailsForwarder(IncludedBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        IncludedBinding.handleSkuDetails(this.binding, billingResult, skuDetailsList);
    }
}
