/*
 * Wraps the consent SDK's ConsentInformation and reports whether ads may be requested now; create
 * passes the application context, so no activity is handed to the SDK.
 */
package app.ads2

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** Whether ads may be requested: the user's consent state from the consent SDK allows it. */
class AdRequestGate private constructor(private val consentInformation: ConsentInformation) {

    fun canRequest(): Boolean = consentInformation.canRequestAds()

    companion object {
        fun create(context: Context): AdRequestGate =
            AdRequestGate(UserMessagingPlatform.getConsentInformation(context.applicationContext))
    }
}
