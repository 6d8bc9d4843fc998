/*
 * Another name for the feature's DashboardViewModel; both names refer to one type.
 */
package dashboard

typealias DashboardViewModel = com.mobile.oneui.presentation.feature.dashboard.DashboardViewModel
