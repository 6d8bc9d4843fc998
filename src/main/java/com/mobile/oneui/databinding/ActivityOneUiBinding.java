package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * Binding for LayoutIds.activity_one_ui: the nav host with its bottom bar, and the loading
 * overlay shown over them while the ad sequence runs.
 */
public final class ActivityOneUiBinding implements ViewBinding {
    private final FrameLayout root;

    public final LinearLayout contentLayout;
    public final BottomNavigationView navView;
    public final FrameLayout loadingLayout;

    private ActivityOneUiBinding(
            FrameLayout root,
            LinearLayout contentLayout,
            BottomNavigationView navView,
            FrameLayout loadingLayout
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.navView = navView;
        this.loadingLayout = loadingLayout;
    }

    public static ActivityOneUiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOneUiBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.activity_one_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static ActivityOneUiBinding bind(View root) {
        int id;

        id = ViewIds.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
        if (contentLayout == null) {
            throw missing(root, id);
        }

        id = ViewIds.navView;
        BottomNavigationView navView = ViewBindings.findChildViewById(root, id);
        if (navView == null) {
            throw missing(root, id);
        }

        id = ViewIds.loadingLayout;
        FrameLayout loadingLayout = ViewBindings.findChildViewById(root, id);
        if (loadingLayout == null) {
            throw missing(root, id);
        }

        return new ActivityOneUiBinding(
                (FrameLayout) root,
                contentLayout,
                navView,
                loadingLayout
        );
    }

    private static NullPointerException missing(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        + root.getResources().getResourceName(id)
        );
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
