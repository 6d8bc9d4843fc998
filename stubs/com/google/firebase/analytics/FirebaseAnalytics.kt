// Stand-in for FirebaseAnalytics (firebase-analytics is not served here): each logged event is
// written to the log under the tag "FA" instead of being sent.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor(private val packageName: String) {

    fun logEvent(name: String, params: Bundle?) {
        // Names go unchecked here; real Analytics drops reserved or over-long event names.
        Log.i(TAG, "Logging event: app=$packageName, name=$name, params=$params")
    }

    companion object {
        private const val TAG = "FA"

        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance ?: synchronized(this) {
            instance ?: FirebaseAnalytics(context.packageName).also { instance = it }
        }
    }
}
