/*
 * Decides when an interstitial ad may be loaded or shown, loads and caches one ad, and shows it,
 * using remote config values, stored preferences and a request limiter. loadInterstitial runs
 * checkAllConditions, then stores a loaded ad in loadedAd with its load time. showInterstitial
 * runs checkCanShow unless forced, records the daily count and show time, shows the cached ad and
 * clears it. A per-day count kept in preferences, restarted when the stored date is not today,
 * caps shows per day. Debug builds lift the cap and shorten the interval to ten seconds.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.PrefsStore
import app.prefs.PreferenceKeys
import app.util.DateFormatter
import app.util.DeviceStates
import app.util.NetworkUtils
import app.util.SafeRun
import app.util.AppLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds at most one cached ad at a time; that ad is replaced by a successful load and cleared by
 * showInterstitial or clearAds.
 */
class InterstitialAdManager(
    context: Context,
    private val remoteConfig: FirebaseRemoteConfig
) {

    companion object {
        private const val KEY_AD_UNIT = "in_ad"
        private const val KEY_AD_UNIT_DEBUG = "in_ad_debug"
        private const val KEY_MAX_COUNT = "in_ad_count"
        private const val KEY_INTERVAL = "in_ad_time"
        /**
         * Already in milliseconds and returned as it is, whereas the remote interval and
         * DEFAULT_MIN_INTERVAL are counted in minutes.
         */
        private const val DEBUG_INTERVAL = 10_000L
        private const val DEFAULT_MAX_COUNT = 3L
        private const val DEFAULT_MIN_INTERVAL = 60L
    }

    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val adLimiter: AdRequestGate = AdRequestGate.create(context)
    /**
     * FirebaseAnalytics is obtained on the first logged event, not at construction.
     */
    private val analyticsLazy = lazy { FirebaseAnalytics.getInstance(context) }
    private val analytics: FirebaseAnalytics
        get() = analyticsLazy.value
    private val debugMode: Boolean = DeviceStates.isDebugBuild()

    // Loaded ad together with the time it was loaded
    private var loadedAd: Pair<InterstitialAd, Long>? = null

    /**
     * Only the flag's value is toggled, by loadInterstitial.
     */
    var loadingFlag = AtomicBoolean(false)
        private set
    /**
     * clearAds resets each of these three states to Event(null).
     */
    private val adEventState = MutableLiveData<Event<Any?>?>()
    private val adEventLiveData: LiveData<Event<Any?>?> = adEventState
    private val adStateState = MutableLiveData<Event<Pair<Int, Int>>?>()
    private val adStateLiveData: LiveData<Event<Pair<Int, Int>>?> = adStateState
    private val premiumState = MutableLiveData<Event<Any?>?>()
    private val premiumLiveData: LiveData<Event<Any?>?> = premiumState
    private var shownFlag = AtomicBoolean(false)

    private fun getAdUnitId(): String {
        val key = if (DeviceStates.isDebugBuild()) KEY_AD_UNIT_DEBUG else KEY_AD_UNIT
        return remoteConfig.getString(key)
    }

    private fun getMaxAdCount(): Int {
        if (debugMode) return Int.MAX_VALUE
        // If reading or converting the remote value throws, the cap falls back to 3; a remote
        // value of 0 blocks every ad through checkAdAllowed.
        return SafeRun.runOrNull { remoteConfig.getLong(KEY_MAX_COUNT).toInt() } ?: DEFAULT_MAX_COUNT.toInt()
    }

    private fun getAdIntervalMillis(): Long {
        if (debugMode) return DEBUG_INTERVAL
        val minutes = remoteConfig.getLong(KEY_INTERVAL)
        // A remote value of 0 falls back to 60 minutes; a value of 5 yields five times
        // minuteMillis.
        val value = if (minutes == 0L) DEFAULT_MIN_INTERVAL else minutes
        return DateFormatter.minuteMillis() * value
    }

    private fun hasValidLoadedAd(): Boolean {
        if (loadedAd?.first == null) return false
        val now = System.currentTimeMillis()
        val loadTime = loadedAd?.second ?: 0L
        // If cacheLifetimeMillis were 60 minutes, an ad loaded 57 minutes ago would still be valid
        // and one loaded 58 minutes ago would not.
        val timeout = DateFormatter.cacheLifetimeMillis() - 2 * DateFormatter.minuteMillis()
        return (now - loadTime) < timeout
    }

    private suspend fun checkAdAllowed(context: Context): Boolean {
        val dateSaved = PreferenceKeys.getShowInAdDate(context)
        val today = DateFormatter.today()
        val countSaved = PreferenceKeys.getShowInAdCount(context)
        // The stored count only blocks shows when its date is today. With a cap of 3, counts 0 to
        // 2 pass and 3 blocks.
        val allowed = !(dateSaved == today && countSaved >= getMaxAdCount())
        // A cap of zero or less blocks every show regardless of the count.
        return getMaxAdCount() > 0 && allowed
    }

    fun clearAds() {
        adStateState.value = Event(null)
        adEventState.value = Event(null)
        premiumState.value = Event(null)
        loadedAd = null
    }

    private suspend fun trackMaxInAd(context: Context) {
        val dateSaved = PreferenceKeys.getShowInAdDate(context)
        val today = DateFormatter.today()
        if (dateSaved == today) {
            val countSaved = PreferenceKeys.getShowInAdCount(context)
            PreferenceKeys.setShowInAdCount(context, countSaved + 1)
            // With a cap of 3 this fires on the show that moves the count from 2 to 3; a cap of 1
            // never reaches it, because a stored count of 0 fails countSaved > 0.
            if (countSaved > 0 && countSaved + 1 == getMaxAdCount()) {
                analytics.logEvent("max_in_ad", null)
            }
        } else {
            // The first show on a new day starts the count at 1.
            PreferenceKeys.setShowInAdCount(context, 1)
            PreferenceKeys.setShowInAdDate(context, today)
        }
    }

    suspend fun loadInterstitial(context: Context) {
        // The eligibility checks run before the loading flag, so rejected calls log no load_in_ad
        // event.
        if (!checkAllConditions(context)) return

        analytics.logEvent("load_in_ad", null)
        // A second call made while a load is running returns without loading.
        if (loadingFlag.get()) {
            AppLogger.log("ad_tag loadInAd loading")
            return
        }

        AppLogger.log("ad_tag loadInAd start")
        loadingFlag.set(true)
        // The flag drops however the load ends, a failure or a cancelled caller included.
        try {
            // The loader is called a second time only when the first call returns null.
            val ad = AdLoader.load(context, getAdUnitId()) ?: AdLoader.load(context, getAdUnitId())

            if (ad != null) {
                analytics.logEvent("load_in_ad_done", null)
                loadedAd = Pair(ad, System.currentTimeMillis())
            }
            AppLogger.log("ad_tag loadInAd done")
        } finally {
            loadingFlag.set(false)
        }
    }

    suspend fun checkAllConditions(context: Context): Boolean {
        if (!PreferenceKeys.getFirstEvent(context)) {
            AppLogger.log("ad_tag NOT FIRST EVENT YET")
            return false
        }
        // An empty ad unit id from remote config is treated the same as being offline.
        if (getAdUnitId().isEmpty() || !NetworkUtils.isOnlineNetwork(context)) {
            AppLogger.log("ad_tag AD_EMPTY")
            return false
        }
        if (!adLimiter.canRequest()) {
            AppLogger.log("ad_tag AD_CANNOT_REQUEST")
            return false
        }
        if (PreferenceKeys.isInAdClicked(context)) {
            AppLogger.log("ad_tag IN_AD_CLICKED")
            return false
        }
        val now = System.currentTimeMillis()
        val lastTime = PreferenceKeys.getShowInAdTime(context)
        // Uses <=, so a show exactly one interval ago still blocks loading.
        if ((now - lastTime) <= getAdIntervalMillis()) {
            AppLogger.log("ad_tag TIME_INVALID")
            return false
        }
        if (PrefsStore.readValue(context, PreferenceKeys.FIRST_OPEN_1)) {
            AppLogger.log("ad_tag FIRST_OPEN")
            return false
        }
        if (PreferenceKeys.getPremium(context)) {
            AppLogger.log("ad_tag AD_PREMIUM")
            return false
        }
        // A fresh cached ad makes loading pointless; an expired one lets a new load replace it.
        if (hasValidLoadedAd()) {
            AppLogger.log("ad_tag AD_AVAILABLE")
            return false
        }
        if (!checkAdAllowed(context)) {
            AppLogger.log("ad_tag AD_MAX")
            return false
        }
        return true
    }

    suspend fun checkCanShow(context: Context): Boolean {
        // Checked in order: ad present, not premium, interval elapsed, daily cap, ad still fresh.
        if (loadedAd?.first == null) {
            AppLogger.log("ad_tag NOT_SHOW_NO_AD")
            return false
        }
        if (PreferenceKeys.getPremium(context)) {
            AppLogger.log("ad_tag NOT_SHOW_PREMIUM")
            return false
        }
        val now = System.currentTimeMillis()
        val lastTime = PreferenceKeys.getShowInAdTime(context)
        if ((now - lastTime) <= getAdIntervalMillis()) {
            AppLogger.log("ad_tag NOT_SHOW_INVALID_TIME")
            return false
        }
        if (!checkAdAllowed(context)) {
            AppLogger.log("ad_tag NOT_SHOW_MAX")
            return false
        }
        if (!hasValidLoadedAd()) {
            AppLogger.log("ad_tag NOT_SHOW_EXPIRE")
            return false
        }
        return true
    }

    suspend fun showInterstitial(activity: Activity, eventName: String, force: Boolean = false) {
        // With force, no checks run, but the count and show time below are still recorded even
        // when no ad is cached.
        if (!force && !checkCanShow(activity)) return

        trackMaxInAd(activity)
        analytics.logEvent(eventName, null)
        PreferenceKeys.setShowInAdTime(activity, System.currentTimeMillis())

        val ad = loadedAd?.first
        if (ad != null) {
            AdLoader.show(activity, ad)
        }
        // Clearing the ad stops a second show of the same ad and lets hasValidLoadedAd permit the
        // next load.
        loadedAd = null
    }
}
