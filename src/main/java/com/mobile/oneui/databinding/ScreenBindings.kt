package com.mobile.oneui.databinding

import app.ui.binding.CheckItemBinding
import app.ui.binding.FrameOnlyBinding
import app.ui.binding.IconItemBinding
import app.ui.binding.LoadingScreenBinding
import app.ui.binding.ProfileCardBinding
import app.ui.binding.RangeSettingsBinding
import app.ui.binding.SettingsShimmerBinding
import app.ui.binding.SwitchSettingsBinding

// The screens' view bindings under the names view binding gives their layouts; the classes are
// the bindings in app.ui.binding.
typealias ActionFragmentBinding = SwitchSettingsBinding
typealias DashboardFragmentBinding = SettingsShimmerBinding
typealias DisplayFragmentBinding = RangeSettingsBinding
typealias SupportFragmentBinding = LoadingScreenBinding
typealias RowChooseAppBinding = CheckItemBinding
typealias RowExceptionBinding = IconItemBinding
typealias RowNativeAdBinding = FrameOnlyBinding
typealias RowNotificationDetailBinding = ProfileCardBinding
