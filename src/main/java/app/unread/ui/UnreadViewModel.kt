package app.unread.ui

import android.content.Context
import app.datastore.DataStoreFlow
import app.settings.AppSettings
import app.viewmodel.ActionViewModel
import kotlinx.coroutines.CoroutineDispatcher

/** The unread screen's view model: [askClearNotification] is whether clearing the list asks first. */
class UnreadViewModel(
    context: Context,
    io: CoroutineDispatcher,
    settings: AppSettings
) : ActionViewModel(io, context) {

    val askClearNotification: DataStoreFlow<Boolean> = settings.askClearNotification
}
