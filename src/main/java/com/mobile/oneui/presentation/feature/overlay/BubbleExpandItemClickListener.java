/*
 * Click listener that keeps a content binding, a text view, a pair model and the expanded message
 * view from construction. On each click it hands all four, plus the clicked view, to
 * ActionButtonClick.dispatchClick.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import kotlin.Pair;

public final class BubbleExpandItemClickListener implements View.OnClickListener {
    public final BubbleMsgContentBinding binding;
    public final AppCompatTextView textView;
    public final Pair model;
    public final BubbleExpandMsg expandMsg;

    public BubbleExpandItemClickListener(BubbleMsgContentBinding binding, AppCompatTextView textView, Pair model, BubbleExpandMsg expandMsg) {
        this.binding = binding;
        this.textView = textView;
        this.model = model;
        this.expandMsg = expandMsg;
    }

    @Override
    public final void onClick(View view) {
        // The captured references are forwarded as they are, so changes made to the binding or
        // model after construction are visible when the click fires.
        ActionButtonClick.dispatchClick(binding, textView, model, expandMsg, view);
    }
}
