package databinding

/** The donate screen's view binding; see [app.ui.binding.ScrollListBinding]. */
typealias DonateFragmentBinding = app.ui.binding.ScrollListBinding
