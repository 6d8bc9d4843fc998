package com.mobile.oneui.presentation.worker.service

import app.datastore.DataStoreFlow
import app.settings.AppSettings

// The service's names for the settings it reads and writes.
fun AppSettings.bubbleXFlow(): DataStoreFlow<Int> = positionX
fun AppSettings.bubbleYFlow(): DataStoreFlow<Int> = positionY
fun AppSettings.lockScreenFlow(): DataStoreFlow<Boolean> = showWhenLock
fun AppSettings.startFlow(): DataStoreFlow<Int> = swipeLeftDs
fun AppSettings.endFlow(): DataStoreFlow<Int> = swipeRightDs
