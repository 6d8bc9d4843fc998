/*
 * Turns the notification settings layout into one object with a non-null field for each required
 * view, including a separately bound included toolbar. inflate() creates the tree unattached,
 * optionally adds it to parent, and hands it to bind(). bind() checks nine ids in a fixed order,
 * throws naming the first absent one, and casts the root to FrameLayout only after all nine are
 * found.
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

import app.di.LayoutIds;
import app.di.ViewIds;
import app.ui.binding.IncludedBinding;
import com.brisalor.view.switchbutton.OneUISwitch;

/**
 * Binding for LayoutIds.notification_fragment: the notification settings.
 */
public final class NotificationFragmentBinding implements ViewBinding {
    /**
     * Exposed through getRoot() as FrameLayout, the type that bind() casts to.
     */
    private final FrameLayout root;

    public final IncludedBinding toolbarLayout;
    /**
     * Each row and its value view (enable and enableSwitch, filter and filterValue, detectBTLayout
     * and detectBTValue) are found by two separate ids, and both halves are required.
     */
    public final LinearLayout enable;
    /**
     * The view under enableSwitch must be a OneUISwitch or a subclass of it. Another class fails
     * the assignment in bind() with a ClassCastException instead of the missing-view message.
     */
    public final OneUISwitch enableSwitch;
    public final LinearLayout filter;
    public final TextView filterValue;
    public final LinearLayout detectBTLayout;
    public final TextView detectBTValue;
    public final TextView selectedAppsCount;
    public final LinearLayout help;

    /**
     * Only bind() calls this. Four LinearLayout and three TextView parameters mean a swapped
     * argument still compiles and binds the wrong view.
     */
    private NotificationFragmentBinding(
            FrameLayout root,
            IncludedBinding toolbarLayout,
            LinearLayout enable,
            OneUISwitch enableSwitch,
            LinearLayout filter,
            TextView filterValue,
            LinearLayout detectBTLayout,
            TextView detectBTValue,
            TextView selectedAppsCount,
            LinearLayout help
    ) {
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.enable = enable;
        this.enableSwitch = enableSwitch;
        this.filter = filter;
        this.filterValue = filterValue;
        this.detectBTLayout = detectBTLayout;
        this.detectBTValue = detectBTValue;
        this.selectedAppsCount = selectedAppsCount;
        this.help = help;
    }

    public static NotificationFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the layout's own root, which bind() needs.
        // Attaching is done separately below, and it throws on a null parent.
        View root = inflater.inflate(LayoutIds.notification_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static NotificationFragmentBinding bind(View root) {
        int id;

        id = ViewIds.toolbarLayout;
        // The toolbar is searched as a plain View and handed to IncludedBinding.bind; the field
        // keeps only that binding, not the raw view.
        View toolbarLayoutRoot = ViewBindings.findChildViewById(root, id);
        if (toolbarLayoutRoot == null) {
            throw missing(root, id);
        }
        IncludedBinding toolbarLayout = IncludedBinding.bind(toolbarLayoutRoot);

        id = ViewIds.enable;
        LinearLayout enable = ViewBindings.findChildViewById(root, id);
        if (enable == null) {
            throw missing(root, id);
        }

        id = ViewIds.enableSwitch;
        OneUISwitch enableSwitch = ViewBindings.findChildViewById(root, id);
        if (enableSwitch == null) {
            throw missing(root, id);
        }

        id = ViewIds.filter;
        LinearLayout filter = ViewBindings.findChildViewById(root, id);
        if (filter == null) {
            throw missing(root, id);
        }

        id = ViewIds.filterValue;
        TextView filterValue = ViewBindings.findChildViewById(root, id);
        if (filterValue == null) {
            throw missing(root, id);
        }

        id = ViewIds.detectBTLayout;
        LinearLayout detectBTLayout = ViewBindings.findChildViewById(root, id);
        if (detectBTLayout == null) {
            throw missing(root, id);
        }

        id = ViewIds.detectBTValue;
        TextView detectBTValue = ViewBindings.findChildViewById(root, id);
        if (detectBTValue == null) {
            throw missing(root, id);
        }

        // Example: if every view up to detectBTValue exists but selectedAppsCount does not, the
        // exception names selectedAppsCount and help is never searched.
        id = ViewIds.selectedAppsCount;
        TextView selectedAppsCount = ViewBindings.findChildViewById(root, id);
        if (selectedAppsCount == null) {
            throw missing(root, id);
        }

        id = ViewIds.help;
        LinearLayout help = ViewBindings.findChildViewById(root, id);
        if (help == null) {
            throw missing(root, id);
        }

        return new NotificationFragmentBinding(
                (FrameLayout) root,
                toolbarLayout,
                enable,
                enableSwitch,
                filter,
                filterValue,
                detectBTLayout,
                detectBTValue,
                selectedAppsCount,
                help
        );
    }

    /**
     * The id is reported by resource name rather than number; getResourceName throws
     * Resources.NotFoundException itself when id is unknown to the resources.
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
