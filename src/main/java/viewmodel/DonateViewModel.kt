/*
 * Turns the billing manager's products and purchases into donate rows on the io dispatcher.
 */
package viewmodel

import android.content.Context
import app.viewmodel.ActionViewModel
import billing.BillingManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import model.DonateItem

/** The donate screen: the donation products with their purchase state; [paymentHandler] buys one. */
class DonateViewModel(
    val paymentHandler: BillingManager,
    io: CoroutineDispatcher,
    context: Context
) : ActionViewModel(io, context) {

    /**
     * combine rebuilds the whole list whenever either flow emits. The subtitle is the formatted
     * one-time price, or the description when there is no one-time offer. The status comes from
     * the first purchase whose products include this id, otherwise NOT_BOUGHT.
     */
    val state: Flow<List<DonateItem>> = combine(paymentHandler.products, paymentHandler.purchases) { products, purchases ->
        products.map { product ->
            DonateItem(
                id = product.productId,
                title = product.name,
                subtitle = product.oneTimePurchaseOfferDetails?.formattedPrice ?: product.description,
                status = purchases.firstOrNull { product.productId in it.products }?.purchaseState ?: NOT_BOUGHT
            )
        }
    }.flowOn(io)

    private companion object {
        const val NOT_BOUGHT = -1
    }
}
