/*
 * Click listener that pairs one message with the expanded message view and routes both, plus the
 * clicked view, to MessageBinder's send handler.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import app.notify.model.BaseModel;

/**
 * Forwards clicks, together with the message captured at creation, to MessageBinder.onSendClick.
 */
public final class BubbleMsgClickListener implements View.OnClickListener {
    public final BaseModel.MsgModel msgModel;
    public final BubbleExpandMsg expandMsg;

    public BubbleMsgClickListener(BaseModel.MsgModel msgModel, BubbleExpandMsg expandMsg) {
        this.msgModel = msgModel;
        this.expandMsg = expandMsg;
    }

    @Override
    public final void onClick(View view) {
        // It captures the same pair as the alt listener but takes the send path.
        MessageBinder.onSendClick(msgModel, expandMsg, view);
    }
}
