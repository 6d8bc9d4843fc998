package viewmodel

/** The notification screen's view model. */
typealias SettingsViewModel = com.mobile.oneui.presentation.feature.notification.SettingsViewModel
