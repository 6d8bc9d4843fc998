/*
 * Wraps the root of the bubble_trash layout, which must be a BubbleTrash, in a ViewBinding. The
 * inflate overloads inflate the layout, optionally add it to a parent and pass it to bind, which
 * only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di.LayoutIds;
import androidx.viewbinding.ViewBinding;

import com.mobile.oneui.presentation.feature.overlay.BubbleTrash;

/**
 * Binding for LayoutIds.bubble_trash. It binds no child views and only wraps a root that must be
 * a BubbleTrash.
 */
public final class BubbleTrashBinding implements ViewBinding {

    private final BubbleTrash root;

    private BubbleTrashBinding(BubbleTrash root) {
        this.root = root;
    }

    public static BubbleTrashBinding bind(View view) {
        // The explicit check gives a named NullPointerException; a non-null view that is not a
        // BubbleTrash fails the cast with ClassCastException instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new BubbleTrashBinding((BubbleTrash) view);
    }

    public static BubbleTrashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BubbleTrashBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached and added by hand so rootView is the layout root, not the parent;
        // parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(LayoutIds.bubble_trash, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public BubbleTrash getRoot() {
        return root;
    }
}
