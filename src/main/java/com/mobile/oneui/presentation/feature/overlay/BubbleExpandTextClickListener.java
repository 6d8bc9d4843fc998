/*
 * Click listener that stores a pair model, the expanded message view, an item position, a content
 * binding and a text view. Each click forwards them, with the clicked view, to
 * MessageBinder.onActionClick.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import kotlin.Pair;

/**
 * Bundles everything onActionClick needs. The position is fixed at creation, so an item that
 * moves needs a new listener.
 */
public final class BubbleExpandTextClickListener implements View.OnClickListener {
    public final Pair model;
    public final BubbleExpandMsg expandMsg;
    public final int position;
    public final BubbleMsgContentBinding binding;
    public final AppCompatTextView textView;

    public BubbleExpandTextClickListener(Pair model, BubbleExpandMsg expandMsg, int position, BubbleMsgContentBinding binding, AppCompatTextView textView) {
        this.model = model;
        this.expandMsg = expandMsg;
        this.position = position;
        this.binding = binding;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // The argument order differs from the item listener's dispatch: the model comes first and
        // the position sits between the message view and the binding.
        MessageBinder.onActionClick(model, expandMsg, position, binding, textView, view);
    }
}
