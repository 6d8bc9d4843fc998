package app.unread;

import com.mobile.oneui.presentation.feature.unread.UnreadFragment;

/**
 * What the fragment component does for UnreadFragment: sets its injected members. The Hilt base
 * casts the component to this interface before the fragment is created.
 */
public interface UnreadFragmentEntryPoint {
    void injectIntoUnreadFragment(UnreadFragment unreadFragment);
}
