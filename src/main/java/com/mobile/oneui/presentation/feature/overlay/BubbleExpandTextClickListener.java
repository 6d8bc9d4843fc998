package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.FragmentDetailBinding;

import l9.k_2;

/**
 * Bundles everything onActionReplyClick needs. The position is fixed at creation, so an item that
 * moves needs a new listener.
 */
public final class BubbleExpandTextClickListener implements View.OnClickListener {
    public final k_2 model;
    public final BubbleExpandMsg expandMsg;
    public final int position;
    public final FragmentDetailBinding binding;
    public final AppCompatTextView textView;

    public BubbleExpandTextClickListener(k_2 model, BubbleExpandMsg expandMsg, int position, FragmentDetailBinding binding, AppCompatTextView textView) {
        this.model = model;
        this.expandMsg = expandMsg;
        this.position = position;
        this.binding = binding;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        BubbleExpandMsg.MessageBinder.onActionReplyClick(model, expandMsg, position, binding, textView, view);
    }
}
