/*
 * Drives the upgrade flow through Phone, which opens the activity, reads and writes preferences
 * and collects log lines, and checks what billing's answers do to PREMIUM and to the ads. The
 * first test goes from the next button to the confirm dialog and presses it. The second hands
 * BillingManager a purchase directly and follows it into a later return. Waits use runUntil on a
 * log line or a preference, not a fixed delay, and close runs after each test.
 */
package com.mobile.oneui.ads

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs.PreferenceKeys
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.mobile.oneui.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The upgrade purchase, and what billing's report does to the premium mark and the ads. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val phone = Phone("""{"in_ad":"unit-1","in_ad_debug":"unit-1","in_ad_count":3}""")

    @After
    fun close() = phone.close()

    @Test
    fun upgradeDialogStartsThePurchaseOfProductOne() {
        phone.configFile.writeText("{}")
        phone.serviceOn()
        val activity = phone.open().get()
        // 86,400,000 ms is one day, so the last upgrade ask is dated a day back before the button
        // is pressed.
        phone.write(PreferenceKeys.ASK_UPGRADE_DATE_KEY, System.currentTimeMillis() - 86_400_000L)

        activity.findViewById<View>(R.id.nextButton).performClick()
        // The dialog fragment is added asynchronously, so the looper runs until the tag is found
        // before its AlertDialog is taken.
        phone.runUntil { activity.supportFragmentManager.findFragmentByTag("ConfirmDialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("ConfirmDialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        phone.runUntil { phone.lines.any { it.startsWith("billing_tag product") } }

        // Billing here has no store: it answers that product "1" is not offered, and nothing is bought.
        assertTrue(phone.lines.contains("billing_tag product 1 is not available"))
        assertFalse(phone.read(PreferenceKeys.PREMIUM))
    }

    @Test
    fun purchaseMakesThePremiumAndEndsTheAds() {
        // Premium left from an earlier start: billing now reports no purchase, which writes false.
        phone.write(PreferenceKeys.PREMIUM, true)
        // The controller is kept because returnAfter needs it to move this same activity through a
        // later return.
        val controller = phone.open()
        val activity = controller.get()
        assertFalse(phone.read(PreferenceKeys.PREMIUM))
        assertTrue("the first open loaded an ad", runBlocking { activity.adMobManager.checkCanShow(activity) })

        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"com.mobile.oneui","productId":"1","purchaseTime":1,""" +
                """"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""",
            "signature"
        )
        // Calls the PurchasesUpdatedListener callback directly with an OK result and the one
        // purchase, in place of a finished store flow.
        activity.billingManager.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase)
        )
        // PREMIUM is written asynchronously, so the test waits for it before checking the ads.
        phone.runUntil { phone.read(PreferenceKeys.PREMIUM) }

        assertTrue(phone.read(PreferenceKeys.PREMIUM))
        assertFalse("the loaded ad is cleared", runBlocking { activity.adMobManager.checkCanShow(activity) })
        // A return after four intervals loads and shows none.
        phone.returnAfter(controller, 61 * 60_000L)
        // Both the premium log line and the overlay going away are awaited, so shows() is read
        // only once the return has settled.
        phone.runUntil { phone.lines.contains("ad_tag AD_PREMIUM") && phone.overlayOff(activity) }
        assertTrue(phone.lines.contains("ad_tag AD_PREMIUM"))
        assertEquals(emptyList<String>(), phone.shows())
    }
}
