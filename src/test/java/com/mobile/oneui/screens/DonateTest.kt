/*
 * Opens the donate screen and checks that it first shows the status text with the product list
 * hidden. The test then sets a product directly into the billing manager's private productList
 * flow. The screen collects that flow into its list, showing the product's name and formatted
 * price and hiding the status text. Tapping the row starts a purchase, and the test confirms it
 * failed by recording every Timber message through a planted tree.
 */
package com.mobile.oneui.screens

import com.android.billingclient.api.ProductDetails
import com.mobile.oneui.R
import com.mobile.oneui.presentation.feature.donate.DonateFragment
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/** Donate: the products billing offers, and a tap that buys one. */
@RunWith(RobolectricTestRunner::class)
class DonateTest : AppRun() {

    @Test
    fun unpaidBillingShowsTheEmptyStatusOfferedProductsListAndBuy() {
        val activity = openApp()
        val screen = activity.tapTo(R.id.row_nine, R.id.rowNineDestination) as DonateFragment
        val view = screen.binding
        assertTrue(runUntil { view.titleText.isShown && !view.recyclerView.isShown })

        // The store offers product "1" (here the test hands it to billing, as Play would answer).
        val coffee = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"1","type":"inapp","title":"Coffee (OneUI)","name":"Coffee","description":"A coffee",
                "oneTimePurchaseOfferDetails":{"priceAmountMicros":990000,"priceCurrencyCode":"USD","formattedPrice":"$0.99"}}""")
        // ProductDetails has no public String constructor, so the test calls it by reflection.
        // productList is private and holds a MutableStateFlow, so the test also reaches it by
        // reflection and replaces its value with the one product.
        val offered = activity.billingManager.javaClass.getDeclaredField("productList").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (offered.get(activity.billingManager) as MutableStateFlow<List<ProductDetails>>).value = listOf(coffee)
        // The row title is the product's name, "Coffee", not its longer title.
        assertTrue(runUntil { view.recyclerView.titles(R.id.donateTitle) == listOf("Coffee") && !view.titleText.isShown })
        assertEquals("$0.99", view.recyclerView.getChildAt(0).findViewById<android.widget.TextView>(R.id.donateSubtitle).text)

        // Billing has no Play store here: the purchase flow it starts answers "disconnected".
        val lines = CopyOnWriteArrayList<String>()
        // A CopyOnWriteArrayList lets runUntil read the lines while the tree may still be
        // appending to them.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += message
            }
        }
        Timber.plant(tree)
        try {
            view.recyclerView.getChildAt(0).performClick()
            assertTrue(runUntil { lines.any { "billing_tag purchase failed -1" in it } })
        } finally {
            // Uprooting in finally removes the tree even when the assert fails, so later tests do
            // not record into it.
            Timber.uproot(tree)
        }
    }
}
