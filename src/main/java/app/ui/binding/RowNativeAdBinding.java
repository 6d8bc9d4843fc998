/*
 * Wraps a layout inflated from LayoutIds.frameOnly whose root FrameLayout is the only view bound.
 * bind checks for null and casts, and the same root object fills both the private root and the
 * public content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.di.LayoutIds;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout with no required children. content and the private root are the same
 * FrameLayout.
 */
public final class RowNativeAdBinding implements ViewBinding {
    private final FrameLayout root;
    public final FrameLayout content;

    private RowNativeAdBinding(FrameLayout root, FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * rootView itself is the only check. A non-FrameLayout root throws ClassCastException.
     */
    public static RowNativeAdBinding bind(View rootView) {
        // Unlike the other bindings here, a null root is rejected explicitly, with "rootView" as
        // the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            FrameLayout root = (FrameLayout) rootView;
            return new RowNativeAdBinding(root, root);
        }
    }

    /**
     * No child lookup happens, so bind fails only on a null or wrongly typed root.
     */
    public static RowNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.frameOnly, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
