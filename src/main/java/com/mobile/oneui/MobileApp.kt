/*
 * Application subclass that sets up process-wide state at startup: it turns night mode off, plants
 * a Timber tree chosen by whether the build is a debug build, initializes Firebase, exposes itself
 * through the companion instance field and registers a quiet notification channel.
 */
package com.mobile.oneui

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import app.di.BaseApplication
import app.di.StringIds
import kotlinx.coroutines.flow.MutableStateFlow
import app.logging.FilteringLineNumberTree
import app.logging.LineNumberTree
import app.notify.model.ServiceEvent
import eventbus.EventBus
import timber.log.Timber
import app.util.DeviceStates

class MobileApp : BaseApplication() {

    val events = EventBus.getInstance()

    private fun createNotificationChannel() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            getString(StringIds.notificationChannelId), getString(StringIds.notificationChannelName),
            NotificationManager.IMPORTANCE_LOW
        )
        // Turning off the badge and sound, together with IMPORTANCE_LOW, keeps notifications
        // posted to this channel unobtrusive.
        channel.setShowBadge(false)
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        if (DeviceStates.isDebugBuild()) Timber.plant(LineNumberTree())
        else Timber.plant(FilteringLineNumberTree())
        FirebaseApp.initializeApp(this)
        // Reading MobileApp.instance before this assignment throws, since the field is lateinit.
        instance = this
        createNotificationChannel()
    }

    companion object {
        lateinit var instance: MobileApp
    }
}
