/*
 * Runs the app's ad startup. runAdSequence fetches remote config, initializes consent and ads on
 * the main thread, loads an interstitial, polls until loading ends, and shows it. uiState replays
 * a loading flag that is set true at the start and false at the end. createAdFlow fetches remote
 * config on io, logs the outcome, and emits a null native ad, which onEach stores in nativeAd.
 * Interstitial state lives in adMobManager, whose loadingFlag is polled here.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads.consent.ConsentManager
import app.ads2.InterstitialAdManager
import app.datastore.DataStoreFlow
import app.prefs.PreferenceKeys
import app.settings.AppSettings
import app.viewmodel.ActionViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class NativeAdViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    private val dataStoreManager: AppSettings,
    private val adMobManager: InterstitialAdManager,
    val remoteConfig: FirebaseRemoteConfig
) : ActionViewModel(io, context) {

    private val dataStoreFlow: DataStoreFlow<Boolean> = dataStoreManager.premium
    /**
     * replay = 1 lets a late collector of uiState get the current loading state at once.
     */
    private val eventFlow = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * Holds the last value that passed through createAdFlow.
     */
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    /** True trong lúc runAdSequence đang chạy (interstitial đang load/hiển thị). */
    val uiState: SharedFlow<Boolean> = eventFlow.asSharedFlow()

    fun createAdFlow(activity: Activity): Flow<com.google.android.gms.ads.nativead.NativeAd?> =
        flow<Boolean> {
            // A failed fetch is caught and becomes false, so the flow still emits and is not
            // cancelled.
            val load = try {
                remoteConfig.fetchAndActivate().await()
                true
            } catch (e: Throwable) {
                false
            }
            this.emit(load)
        }.flatMapLatest { load ->
            Timber.i("loadConfig ${if (load) "Success" else "Fail"}")
            // Luôn emit null
            flow {
                // Whatever the fetch result, the inner flow emits only null.
                this.emit(null)
            }
        }.onEach { adMobNative ->
            Timber.d("load delete adview ${if (adMobNative != null) "Success" else "Fail"}")
            nativeAd = adMobNative
        }.flowOn(io)

    /**
     * Fetch config → load → show interstitial.
     * Emit loading true ngay, đợi interstitial load (tối đa ~10s), show (trừ lần mở đầu tiên), emit loading false.
     * @param isResume true = "RESUME", false = "CREATE".
     */
    fun runAdSequence(activity: Activity, isResume: Boolean = true){
        // Runs on io, so each main-thread step must switch context explicitly.
        scope.launch(io) {
            eventFlow.emit(true)
            // The flag is set to false right after it is read, so this branch is meant for the
            // first run only.
            val isFirstOpen = load(PreferenceKeys.FIRST_OPEN_1)
            if (isFirstOpen) {
                save(PreferenceKeys.FIRST_OPEN_1, false)
                save(PreferenceKeys.ASK_UPGRADE_DATE_KEY, System.currentTimeMillis())
                PreferenceKeys.setFirstEvent(activity)
                // The wait is capped at 7000 ms, and runCatching swallows fetch errors, so neither
                // a timeout nor a failure stops the sequence.
                withTimeoutOrNull(7000) {
                    runCatching { remoteConfig.fetchAndActivate().await() }
                }
            } else {
                // The fetch is started but not awaited, so the sequence goes on immediately.
                remoteConfig.fetchAndActivate()
            }
            // The consent SDK shows its form from the main thread.
            withContext(Dispatchers.Main) { ConsentManager.getOrCreate(activity).initializeAds(activity) }
            // This is a child launch, so the load runs while this coroutine waits below.
            launch(Dispatchers.Main) {
                adMobManager.loadInterstitial(activity)
            }
            delay(1_000)
            // Chờ interstitial load xong (tối đa ~10s)
            var waitCount = 1
            // waitCount goes from 1 to 10, giving at most 9 more one-second waits. With the first
            // delay, that is about 10 s in total.
            while (adMobManager.loadingFlag.get() && waitCount < 10) {
                waitCount++
                delay(1_000)
            }

            // On a first open the interstitial is loaded but never shown.
            if (!isFirstOpen) {
                withContext(Dispatchers.Main) {
                    adMobManager.showInterstitial(
                        activity,
                        if (isResume) "RESUME" else "CREATE"
                    )
                }
            }
            // This is emitted once polling ends, even if the interstitial never loaded.
            eventFlow.emit(false)
        }
    }

}
