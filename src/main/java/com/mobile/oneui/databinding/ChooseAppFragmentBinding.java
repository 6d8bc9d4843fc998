/*
 * Binds the app-chooser layout: inflate() creates the view tree, and bind() resolves the included
 * layout, the loading view and the app list. bind() throws on the first one absent and casts the
 * root to CoordinatorLayout only after all three are found.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;
import app.ui.binding.IncludedBinding;
import com.brisalor.view.loading.LoadingView;

/**
 * Binding for LayoutIds.choose_app_fragment: the list of apps to block.
 */
public final class ChooseAppFragmentBinding implements ViewBinding {
    private final CoordinatorLayout root;

    /**
     * Holds the binding returned by IncludedBinding.bind for the included layout, not the raw view
     * found under included_layout.
     */
    public final IncludedBinding includedLayout;
    public final LoadingView loadingView;
    public final RecyclerView rvChooseApps;

    private ChooseAppFragmentBinding(
            CoordinatorLayout root,
            IncludedBinding includedLayout,
            LoadingView loadingView,
            RecyclerView rvChooseApps
    ) {
        this.root = root;
        this.includedLayout = includedLayout;
        this.loadingView = loadingView;
        this.rvChooseApps = rvChooseApps;
    }

    public static ChooseAppFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the returned view the layout's own root; a non-null parent only supplies
        // layout params. Attaching happens below, so bind() still receives the new root.
        View root = inflater.inflate(LayoutIds.choose_app_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static ChooseAppFragmentBinding bind(View root) {
        int id;

        id = ViewIds.included_layout;
        // Looked up as a plain View because it is passed on to IncludedBinding.bind. If that call
        // throws, the loading view and the list are never searched.
        View includedLayoutRoot = ViewBindings.findChildViewById(root, id);
        if (includedLayoutRoot == null) {
            throw missing(root, id);
        }
        IncludedBinding includedLayout = IncludedBinding.bind(includedLayoutRoot);

        id = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(root, id);
        if (loadingView == null) {
            throw missing(root, id);
        }

        id = ViewIds.rvChooseApps;
        RecyclerView rvChooseApps = ViewBindings.findChildViewById(root, id);
        if (rvChooseApps == null) {
            throw missing(root, id);
        }

        // The CoordinatorLayout cast comes last, so missing children are reported before a wrong
        // root type.
        return new ChooseAppFragmentBinding(
                (CoordinatorLayout) root,
                includedLayout,
                loadingView,
                rvChooseApps
        );
    }

    /**
     * The id-to-name step throws Resources.NotFoundException itself when id is not a known
     * resource, so the message then never forms.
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
