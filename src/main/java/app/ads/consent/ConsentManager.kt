/*
 * Runs the User Messaging Platform consent flow as a suspend call and then starts the Mobile Ads
 * SDK. requestConsentUpdate stays suspended until one of two listeners resumes it. The failure
 * listener resumes with the update error. The success listener first lets the platform show the
 * consent form if required, then resumes with the dismissal error or null. initializeAds waits for
 * that outcome before initializing ads and applying the mute flag. One shared instance is handed
 * out by the companion's getOrCreate.
 */
package app.ads.consent

import android.app.Activity
import android.content.Context
import app.util.AppLogger
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.DebugSettings
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsentManager private constructor(context: Context) {
    /**
     * Consent state is read from the context given to the first getOrCreate call, since later
     * calls reuse that instance.
     */
    private val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)


    suspend fun requestConsentUpdate(activity: Activity): FormError? = suspendCancellableCoroutine { cont ->
        val debugSettings = DebugSettings.Builder(activity)
            .addTestDeviceHashedId("TEST_DEVICE_HASHED_ID")
            .build()

        // Every request carries the debug settings built above.
        val params = ConsentRequestParameters
            .Builder()
            .setDebugSettings(debugSettings)
            .build()

        // This call only registers the listeners, and the coroutine ends when one of them resumes
        // the continuation.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentInfoSuccessListener(activity, cont),
            ConsentInfoFailureListener(cont)
        )
    }

    private class ConsentInfoSuccessListener(
        private val activity: Activity,
        private val cont: CancellableContinuation<FormError?>
    ) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

        private class ConsentFormListener(
            private val cont: CancellableContinuation<FormError?>
        ) : ConsentForm.OnConsentFormDismissedListener {
            override fun onConsentFormDismissed(formError: FormError?) {
                AppLogger.log("ad_tag requestConsentInfoUpdate success ${formError}")
                cont.resume(formError)
            }
        }

        override fun onConsentInfoUpdateSuccess() {
            // The continuation is resumed only from the dismissal callback, so the caller waits
            // until the form flow ends.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentFormListener(cont))
        }
    }


    private class ConsentInfoFailureListener(
        private val cont: CancellableContinuation<FormError?>
    ) : ConsentInformation.OnConsentInfoUpdateFailureListener {
        override fun onConsentInfoUpdateFailure(formError: FormError) {
            AppLogger.log("ad_tag requestConsentInfoUpdate fail ${formError}")
            cont.resume(formError)
        }
    }

    suspend fun initializeAds(activity: Activity, muted: Boolean = false) {
        // The returned error is ignored, so ads are initialized whatever the consent outcome.
        requestConsentUpdate(activity)
        MobileAds.initialize(activity)
        MobileAds.setAppMuted(muted)
    }


    companion object {
        @Volatile
        private var instance: ConsentManager? = null
        fun getOrCreate(context: Context): ConsentManager {
            // The volatile read skips locking once the instance exists, and the second check
            // inside the lock keeps two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }

}
