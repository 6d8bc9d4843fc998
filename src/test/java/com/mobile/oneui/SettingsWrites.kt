package com.mobile.oneui

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.prefs.PrefsStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Lets the app's settings writes in flight finish before a test ends: a write runs its change on
 * the caller's thread, often the main looper, and the store is shared by the tests that follow.
 * The main looper runs until the store takes a write of its own.
 */
fun finishSettingsWrites() {
    val written = AtomicBoolean(false)
    thread(isDaemon = true) {
        runBlocking { PrefsStore.getDataStore2(RuntimeEnvironment.getApplication()).edit { } }
        written.set(true)
    }
    val end = System.currentTimeMillis() + 20_000
    while (!written.get() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
