package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

/**
 * The position is captured when the listener is built; each click forwards it to
 * MessageBinder.onItemViewClick.
 */
public final class BubbleExpandMsgClickListener implements View.OnClickListener {
    public final BubbleExpandMsg expandMsg;
    public final int position;

    public BubbleExpandMsgClickListener(BubbleExpandMsg expandMsg, int position) {
        this.expandMsg = expandMsg;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MessageBinder.onItemViewClick(expandMsg, position, view);
    }
}
