// Stand-ins for Google's User Messaging Platform, the consent SDK (com.google.android.ump is not
// served here). They answer as the SDK does for a user outside the regions that need a consent
// form: the consent-information update succeeds with "not required", no form is shown, and ads
// may be requested from then on. The status is kept in the app's shared preferences, as the SDK
// keeps its own.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = StoredConsentInformation.get(context)

    /** Shows the form when one is required; none ever is here, so the listener hears no error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        val info = StoredConsentInformation.get(activity)
        Handler(Looper.getMainLooper()).post {
            listener.onConsentFormDismissed(
                if (info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    FormError(FormError.ErrorCode.INTERNAL_ERROR, "No consent form is available.")
                } else {
                    null
                }
            )
        }
    }
}

interface ConsentInformation {
    val consentStatus: Int

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener
    )

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}

private class StoredConsentInformation(private val prefs: SharedPreferences) : ConsentInformation {
    override val consentStatus: Int
        get() = prefs.getInt(KEY_STATUS, ConsentInformation.ConsentStatus.UNKNOWN)

    override fun canRequestAds(): Boolean = consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
        consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener
    ) {
        // This stub always stores NOT_REQUIRED and succeeds, ignoring the activity and params. The
        // real SDK asks Google's server, and its answer depends on the user's region and can fail.
        prefs.edit().putInt(KEY_STATUS, ConsentInformation.ConsentStatus.NOT_REQUIRED).apply()
        Handler(Looper.getMainLooper()).post { onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess() }
    }

    companion object {
        private const val KEY_STATUS = "consent_status"

        @Volatile
        private var instance: StoredConsentInformation? = null

        fun get(context: Context): StoredConsentInformation = instance ?: synchronized(this) {
            instance ?: StoredConsentInformation(
                context.applicationContext.getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNAL_ERROR = 1
    }

    override fun toString(): String = "FormError(errorCode=$errorCode, message=$message)"
}

class ConsentRequestParameters private constructor(val debugSettings: DebugSettings?) {
    class Builder {
        private var debugSettings: DebugSettings? = null

        fun setDebugSettings(debugSettings: DebugSettings): Builder = apply { this.debugSettings = debugSettings }

        fun build(): ConsentRequestParameters = ConsentRequestParameters(debugSettings)
    }
}

class DebugSettings private constructor(val testDeviceHashedIds: List<String>) {
    /** The SDK reads the device's own hash through the context; the stand-in needs none. */
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private val ids = mutableListOf<String>()

        fun addTestDeviceHashedId(hashedDeviceId: String): Builder = apply { ids += hashedDeviceId }

        fun build(): DebugSettings = DebugSettings(ids.toList())
    }
}
