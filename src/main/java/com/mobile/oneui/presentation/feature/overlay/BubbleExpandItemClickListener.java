package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.FragmentDetailBinding;

import l9.k_2;

/**
 * Forwards its captured binding, text view, model and host to ActionButtonClick.dispatchClick in
 * that order.
 */
public final class BubbleExpandItemClickListener implements View.OnClickListener {
    public final FragmentDetailBinding binding;
    public final AppCompatTextView textView;
    public final k_2 model;
    public final BubbleExpandMsg expandMsg;

    public BubbleExpandItemClickListener(FragmentDetailBinding binding, AppCompatTextView textView, k_2 model, BubbleExpandMsg expandMsg) {
        this.binding = binding;
        this.textView = textView;
        this.model = model;
        this.expandMsg = expandMsg;
    }

    @Override
    public final void onClick(View view) {
        BubbleExpandMsg.MessageBinder.ActionButtonClick.dispatchClick(binding, textView, model, expandMsg, view);
    }
}
