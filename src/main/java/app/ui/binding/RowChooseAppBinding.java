/*
 * Binds a checkable list item. inflate creates it from LayoutIds.checkItem, and bind looks up the
 * check box, icon and title under the root, throwing a NullPointerException that names the first
 * missing ID. The root RelativeLayout is kept privately for getRoot and publicly as container. The
 * icon and title use the shared itemIcon and itemTitle IDs that RowExceptionBinding also reads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a checkable list item. container is the same RelativeLayout as the private root.
 */
public final class RowChooseAppBinding implements ViewBinding {
    private final RelativeLayout root;
    public final AppCompatCheckBox checkBox;
    public final RelativeLayout container;
    public final ImageView icon;
    public final TextView title;

    /**
     * container is the last parameter though it is declared second; bind passes root for it.
     */
    private RowChooseAppBinding(RelativeLayout root, AppCompatCheckBox checkBox, ImageView icon, TextView title, RelativeLayout container) {
        this.root = root;
        this.checkBox = checkBox;
        this.icon = icon;
        this.title = title;
        this.container = container;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * All three children are checked before the root cast. A missing child is reported even when
     * rootView is not a RelativeLayout.
     */
    public static RowChooseAppBinding bind(View rootView) {
        int id;
        // The ID is assigned inside the call argument so that missing reports exactly the lookup
        // that failed.
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id = ViewIds.checkBox);
        if (checkBox == null) {
            throw missing(rootView, id);
        }
        ImageView icon = ViewBindings.findChildViewById(rootView, id = ViewIds.itemIcon);
        if (icon == null) {
            throw missing(rootView, id);
        }
        TextView title = ViewBindings.findChildViewById(rootView, id = ViewIds.itemTitle);
        if (title == null) {
            throw missing(rootView, id);
        }
        RelativeLayout root = (RelativeLayout) rootView;
        return new RowChooseAppBinding(root, checkBox, icon, title, root);
    }

    /**
     * Attached before bind, so a failed bind leaves the root in parent.
     */
    public static RowChooseAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false, parent still supplies layout parameters; the flag then decides
        // on addView, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.checkItem, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // If id has no resource entry, getResourceName throws Resources.NotFoundException in place
        // of this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
