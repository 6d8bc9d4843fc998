/*
 * Wraps the inflated block-list layout in one object that hands out its app bar, list, guide text
 * and add button as typed, non-null fields. inflate() builds the view tree and passes its root to
 * bind(). bind() looks up each required child under that root, throws on the first one that is
 * absent, and only then casts the root to CoordinatorLayout. Callers that already hold an inflated
 * view can call bind() directly, and getRoot() returns the same root that was bound.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.di.LayoutIds;
import app.di.ViewIds;
import app.ui.binding.IncludedBinding;

/**
 * Binding for LayoutIds.block_notification_fragment: the block list.
 */
public final class BlockNotificationFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(), which meets ViewBinding with the narrower
     * CoordinatorLayout type.
     */
    private final CoordinatorLayout root;

    public final IncludedBinding appBar;
    public final RecyclerView recyclerView;
    public final TextView guideSelectApps;
    public final FloatingActionButton addButton;

    private BlockNotificationFragmentBinding(
            CoordinatorLayout root,
            IncludedBinding appBar,
            RecyclerView recyclerView,
            TextView guideSelectApps,
            FloatingActionButton addButton
    ) {
        this.root = root;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.guideSelectApps = guideSelectApps;
        this.addButton = addButton;
    }

    public static BlockNotificationFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so inflate returns the new view rather than parent, and parent
        // only supplies layout params. With attachToParent true and a null parent, the addView
        // call below throws.
        View root = inflater.inflate(LayoutIds.block_notification_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static BlockNotificationFragmentBinding bind(View root) {
        int id;

        id = ViewIds.appBar;
        // The app bar is found as a plain View and handed to IncludedBinding.bind, so its own
        // children are resolved by that binding, not here.
        View appBarRoot = ViewBindings.findChildViewById(root, id);
        if (appBarRoot == null) {
            throw missing(root, id);
        }
        IncludedBinding appBar = IncludedBinding.bind(appBarRoot);

        id = ViewIds.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw missing(root, id);
        }

        id = ViewIds.guideSelectApps;
        TextView guideSelectApps = ViewBindings.findChildViewById(root, id);
        if (guideSelectApps == null) {
            throw missing(root, id);
        }

        id = ViewIds.addButton;
        FloatingActionButton addButton = ViewBindings.findChildViewById(root, id);
        if (addButton == null) {
            throw missing(root, id);
        }

        return new BlockNotificationFragmentBinding(
                (CoordinatorLayout) root,
                appBar,
                recyclerView,
                guideSelectApps,
                addButton
        );
    }

    /**
     * Builds the exception but does not throw it, so each check in bind() reads as throw
     * missing(...) and the compiler sees that branch end. getResourceName throws
     * Resources.NotFoundException itself when id is not a known resource.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        + root.getResources().getResourceName(id)
        );
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
