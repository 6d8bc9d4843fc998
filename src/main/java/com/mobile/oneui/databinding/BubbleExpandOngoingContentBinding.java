/*
 * Binds the ongoing-item layout, whose root and single required child are both FrameLayouts:
 * inflate() builds the layout and bind() resolves container, throwing if it is absent.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.oneui.R;

/**
 * Binding for R.layout.bubble_expand_ongoing_content: one ongoing item of the expanded list, whose
 * container takes the notification's own view.
 */
public final class BubbleExpandOngoingContentBinding implements ViewBinding {
    private final FrameLayout root;

    public final FrameLayout container;

    /**
     * Only bind() calls this, so root and container have already been checked.
     */
    private BubbleExpandOngoingContentBinding(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    public static BubbleExpandOngoingContentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false makes inflate return the new view rather than parent, so bind() gets the
        // layout root even when attachToParent is true.
        View root = inflater.inflate(R.layout.bubble_expand_ongoing_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BubbleExpandOngoingContentBinding bind(View root) {
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(root, id);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        // The cast comes after the lookup, so a missing container is reported before a wrong root
        // type.
        return new BubbleExpandOngoingContentBinding((FrameLayout) root, container);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
