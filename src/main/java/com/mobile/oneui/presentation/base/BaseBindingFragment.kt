package com.mobile.oneui.presentation.base

typealias BaseBindingFragment<VB> = fragment.BaseFragment<VB>
