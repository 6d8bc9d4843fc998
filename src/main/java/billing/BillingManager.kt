package billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingResponseCodes
import app.util.AppLogger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's Play billing: the donation products "1" to "5" (owning any removes the ads) and the
 * purchases the user owns. It connects when an activity observing it is created; [purchases]
 * reports an empty list when billing cannot be set up, so nothing counts as bought until billing
 * reports a purchase.
 */
class BillingManager(context: Context) : DefaultLifecycleObserver, PurchasesUpdatedListener,
    BillingClientStateListener {

    private val client: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val productList = MutableStateFlow<List<ProductDetails>>(emptyList())
    private val purchaseList = MutableSharedFlow<List<Purchase>>(replay = 1)

    /** The donation products the store offers, in the order of [PRODUCT_IDS]. */
    val products: StateFlow<List<ProductDetails>> = productList

    /** The one-time products the user has bought or is paying for. */
    val purchases: SharedFlow<List<Purchase>> = purchaseList

    override fun onCreate(owner: LifecycleOwner) {
        if (!client.isReady) client.startConnection(this)
    }

    /** Purchases made outside the app (a pending payment that completed) show on return. */
    override fun onResume(owner: LifecycleOwner) {
        if (client.isReady) queryPurchases()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        if (BillingResponseCodes.isOk(result.responseCode)) {
            queryProducts()
            queryPurchases()
        } else {
            AppLogger.log("billing_tag setup failed ${result.responseCode} ${result.debugMessage}")
            purchaseList.tryEmit(emptyList())
        }
    }

    override fun onBillingServiceDisconnected() {
        // The next activity start connects again.
        AppLogger.log("billing_tag service disconnected")
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when {
            BillingResponseCodes.isOk(result.responseCode) -> {
                purchases.orEmpty().forEach(::acknowledge)
                // Reported as the library hands them over; the query that follows brings the full list.
                purchaseList.tryEmit(purchases.orEmpty())
                queryPurchases()
            }
            BillingResponseCodes.isItemAlreadyOwned(result.responseCode) -> queryPurchases()
            BillingResponseCodes.isUserCanceled(result.responseCode) -> AppLogger.log("billing_tag purchase cancelled")
            else -> AppLogger.log("billing_tag purchase failed ${result.responseCode} ${result.debugMessage}")
        }
    }

    /** Opens the Play purchase sheet for [productId]; a product the store did not offer is logged. */
    fun startPurchase(activity: Activity, productId: String) {
        val product = productList.value.firstOrNull { it.productId == productId }
        if (product == null) {
            AppLogger.log("billing_tag product $productId is not available")
            return
        }
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
            )
            .build()
        client.launchBillingFlow(activity, params)
    }

    /** See [startPurchase]. */
    fun show(activity: Activity, productId: String) = startPurchase(activity, productId)

    private fun queryProducts() {
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(PRODUCT_IDS.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            })
            .build()
        client.queryProductDetailsAsync(params) { result, details ->
            if (BillingResponseCodes.isOk(result.responseCode)) {
                productList.value = details.sortedBy { PRODUCT_IDS.indexOf(it.productId) }
            }
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        client.queryPurchasesAsync(params) { result, owned ->
            // A failed query keeps the purchases last reported.
            if (!BillingResponseCodes.isOk(result.responseCode)) {
                AppLogger.log("billing_tag purchases query failed ${result.responseCode} ${result.debugMessage}")
                return@queryPurchasesAsync
            }
            purchaseList.tryEmit(owned)
            owned.forEach(::acknowledge)
        }
    }

    /** A bought product that is not acknowledged within three days is refunded. */
    private fun acknowledge(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        client.acknowledgePurchase(params) { result ->
            AppLogger.log("billing_tag acknowledge ${purchase.products} ${result.responseCode}")
        }
    }

    companion object {
        val PRODUCT_IDS = listOf("1", "2", "3", "4", "5")
    }
}
