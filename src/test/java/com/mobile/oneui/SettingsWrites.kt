/*
 * Provides helpers that keep the shared settings DataStore consistent across Robolectric tests,
 * where the main looper runs only when a test idles it. Each helper runs store work on a pool
 * thread while the test thread drives the looper, for up to 20 seconds.
 */
package com.mobile.oneui

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.prefs.PrefsStore
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Lets the app's settings writes in flight finish before a test ends: a write runs its change on
 * the caller's thread, often the main looper, whose queue the next test starts empty, and the store
 * is shared by the tests that follow. The store is settled once a write of its own goes through
 * while the main looper stands still (so no write begun on it waits); until then the looper runs.
 * Call it last: a looper run after it may begin another write.
 */
fun finishSettingsWrites() {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        // An empty edit is queued behind any write in progress, so its completion shows the store
        // is free.
        val written = CompletableFuture.runAsync { runBlocking { settingsStore().edit { } } }
        // A timeout here means a write is waiting on the looper. The looper then runs until this
        // probe finishes, and a new probe is tried.
        if (runCatching { written.get(500, TimeUnit.MILLISECONDS) }.isSuccess) return
        runMainLooperUntil(end) { written.isDone }
    }
}

/**
 * Runs [block], a test's own settings read or write, off the main thread while the main looper
 * runs (at most 20 s): a write the app began on the main looper must finish before the store
 * takes another.
 */
fun <T> offMainLooper(block: suspend () -> T): T {
    val work = CompletableFuture.supplyAsync { runBlocking { block() } }
    runMainLooperUntil(System.currentTimeMillis() + 20_000) { work.isDone }
    // With a zero timeout, get throws TimeoutException if the 20 seconds ran out; a failure in
    // block comes back wrapped in ExecutionException.
    return work.get(0, TimeUnit.MILLISECONDS)
}

/** A fresh install's settings: the settings file is shared by every test in this process. */
fun freshSettings() {
    offMainLooper { settingsStore().edit { it.clear() } }
}

private fun settingsStore() = PrefsStore.dataStoreOf(RuntimeEnvironment.getApplication())

private fun runMainLooperUntil(end: Long, done: () -> Boolean) {
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
