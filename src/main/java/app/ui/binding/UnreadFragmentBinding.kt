package app.ui.binding

/** The unread screen's view binding; see [ListLoadingBinding]. */
typealias UnreadFragmentBinding = ListLoadingBinding
