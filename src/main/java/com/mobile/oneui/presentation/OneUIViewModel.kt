package com.mobile.oneui.presentation

import android.app.Activity
import android.content.Context
import ads.AdHelper
import appopen.AppOpenAd
import base.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mobile.common.ui.donate.BillingConnection
import datastore.DataStoreManager
import interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger

class OneUIViewModel(
    context: Context,
    private val io: CoroutineDispatcher,
    val dataStoreManager: DataStoreManager,
    private val billingConnection: BillingConnection,
    val remoteConfig: FirebaseRemoteConfig
) : BaseViewModel(io) {

    private val adHelper = AdHelper.getInstance(context)

    var nativeAd: NativeAd? = null

    var appOpenAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null


    private val adCountFlow = dataStoreManager.adCount()
    private val showAdFlow = dataStoreManager.showAd()
    private val timestampFlow = dataStoreManager.timestamp()

    suspend fun awaitShowAd(): Boolean = showAdFlow.get()

    private val mutableFlow = MutableSharedFlow<Boolean>()
    val readFlow = mutableFlow.asSharedFlow()
    fun loadAllAds(activity: Activity) {
        this.scope().launch(io) {
            // A failed fetch (offline, throttled) goes on with the values already activated.
            runCatching { remoteConfig.fetchAndActivate().await() }
            if (shouldLoadOpenAd()) {
                withContext(Dispatchers.Main) {
                    withTimeoutOrNull(15000) {
                        interstitialAd =
                            loadInterstitialAd(activity, remoteConfig.getString("di_in"))
                        appOpenAd = loadAppOpenAd(activity, remoteConfig.getString("di_oa"))
                    }
                    mutableFlow.emit(dataStoreManager.hasUnread().get())
                }
            } else {
                mutableFlow.emit(dataStoreManager.hasUnread().get())
            }
        }
    }

    fun markRead() {
        this.scope().launch(io) {
            dataStoreManager.hasUnread().set(false)
        }
    }

    suspend fun shouldLoadOpenAd(): Boolean {
        val showAd = showAdFlow.get()
        return !showAd && adHelper.canRequestAds()
    }

    fun showInterstitialAd(activity: Activity) {
        Logger.info("ad_tag showInterstitialAd ${interstitialAd == null} ")
        this.scope().launch(io) {
            val showAd = awaitShowAd()
            if (!showAd) {
                withContext(Dispatchers.Main) {
                    val showInterAd = interstitialAd
                    showInterAd?.let { displayInterstitialAd(activity, it) }
                    interstitialAd = null
                }
            }
        }
    }

    fun hasDonated(activity: Activity): Boolean {
        return billingConnection.isDonated(activity)
    }


    override fun onCleared() {
        billingConnection.release()
        super.onCleared()
    }

    fun initBilling() {
        // Initialize the billing helper
        billingConnection.initialize(
            listOf(
                "1",
                "2",
                "3",
                "4",
                "5"
            ),
            "BASE64_PUBLIC_KEY_PLACEHOLDER"
        )
    }

    fun createLoadRemoteAndDeleteAdFlow(activity: Activity): Flow<NativeAd?> =
        flow {
            val resultState1 = runCatching {
                remoteConfig.fetchAndActivate().await()
            }
            if (resultState1.isSuccess) emit(true)
            if (resultState1.exceptionOrNull() != null) emit(false)
        }.flatMapLatest { fetchSuccess ->
            val resultText = if (fetchSuccess) "Success" else "Fail"
            Logger.info("loadConfig $resultText")
            // No native ad is loaded here; null clears the stored one
            flow { emit(null) }
        }.onEach { ad ->
            val resultText = if (ad != null) "Success" else "Fail"
            Logger.debug("load delete adview $resultText")
            nativeAd = ad
        }.flowOn(io)

}
