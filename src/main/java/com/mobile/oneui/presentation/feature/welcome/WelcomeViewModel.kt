/*
 * Gives the welcome screen one result per view model: load reads the stored first-open flag in an
 * ActionViewModel coroutine, emits it and clears the flag, and state replays the result to each
 * collector.
 */
package com.mobile.oneui.presentation.feature.welcome

import android.content.Context
import app.notify.model.WelcomeModel
import app.settings.AppSettings
import app.viewmodel.ActionViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The first-run screen. [load] reads whether this is the first open, once per view model, and
 * records that the first open has happened: the welcome screen shows on that open only.
 */
class WelcomeViewModel(
    context: Context,
    private val settings: AppSettings,
    io: CoroutineDispatcher
) : ActionViewModel(io, context) {

    private val model = MutableSharedFlow<WelcomeModel>(replay = 1)

    val state: Flow<WelcomeModel> = model

    fun load() {
        // Once the first result is emitted the replay cache holds it, so a later load reuses it
        // without reading the setting again.
        if (model.replayCache.isNotEmpty()) return
        launch {
            val firstOpen = settings.firstOpen.get()
            model.emit(WelcomeModel(firstOpen))
            // The flag is cleared after the emit, so the screen still gets true on the first open.
            if (firstOpen) settings.firstOpen.set(false)
        }
    }
}

val WelcomeModel.firstOpen: Boolean get() = isFirstOpen
