/*
 * Holds the welcome screen's three required views after a single lookup, so callers reach them as
 * fields. inflate builds the layout and hands its root to bind, which finds the children in a
 * fixed order and stops at the first one missing. The root view itself is kept and returned by
 * getRoot.
 */
package com.mobile.oneui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * Binding for LayoutIds.welcome_fragment: the first-run screen.
 */
public final class WelcomeFragmentBinding implements ViewBinding {
    /**
     * The layout's top view; its type is fixed by the cast in bind.
     */
    private final FrameLayout root;

    public final LinearLayout welcomeWarningContainer;
    public final TextView settingsLink;
    public final MaterialButton nextButton;

    private WelcomeFragmentBinding(
            FrameLayout root,
            LinearLayout welcomeWarningContainer,
            TextView settingsLink,
            MaterialButton nextButton
    ) {
        this.root = root;
        this.welcomeWarningContainer = welcomeWarningContainer;
        this.settingsLink = settingsLink;
        this.nextButton = nextButton;
    }

    public static WelcomeFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attach off makes the call return the layout's own root rather than
        // parent, which bind needs; attaching then happens by hand, and that needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.welcome_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static WelcomeFragmentBinding bind(View root) {
        int id;

        id = ViewIds.welcomeWarningContainer;
        LinearLayout welcomeWarningContainer = ViewBindings.findChildViewById(root, id);
        if (welcomeWarningContainer == null) {
            throw missing(root, id);
        }

        id = ViewIds.settingsLink;
        TextView settingsLink = ViewBindings.findChildViewById(root, id);
        if (settingsLink == null) {
            throw missing(root, id);
        }

        id = ViewIds.nextButton;
        MaterialButton nextButton = ViewBindings.findChildViewById(root, id);
        if (nextButton == null) {
            throw missing(root, id);
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException even after every
        // lookup has passed.
        return new WelcomeFragmentBinding(
                (FrameLayout) root,
                welcomeWarningContainer,
                settingsLink,
                nextButton
        );
    }

    /**
     * The message gives the ID's resource name, of the form package:id/entry; an ID the resources
     * do not know makes getResourceName throw Resources.NotFoundException instead.
     */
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
