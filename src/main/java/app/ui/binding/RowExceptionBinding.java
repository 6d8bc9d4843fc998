/*
 * Binds a list item with a start icon, a title and an end icon. inflate creates it from
 * LayoutIds.iconItem, and bind resolves the three children in start-to-end order, throwing on the
 * first one absent. The root RelativeLayout fills both the private root returned by getRoot and
 * the public container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a list item with an icon on each side. container is the same RelativeLayout as the
 * private root.
 */
public final class RowExceptionBinding implements ViewBinding {
    private final RelativeLayout root;
    /**
     * Fields are declared end icon first, but bind resolves startIcon, then title, then endIcon.
     */
    public final ImageView endIcon;
    public final RelativeLayout container;
    public final ImageView startIcon;
    public final TextView title;

    /**
     * Parameters run startIcon, title, endIcon. The two icons share a type, so swapping them in a
     * call compiles without error.
     */
    private RowExceptionBinding(RelativeLayout root, ImageView startIcon, TextView title, ImageView endIcon, RelativeLayout container) {
        this.root = root;
        this.endIcon = endIcon;
        this.container = container;
        this.startIcon = startIcon;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses the same icon and title ID constants as RowChooseAppBinding, plus itemEndIcon. The first
     * null result throws.
     */
    public static RowExceptionBinding bind(View rootView) {
        int id;
        // itemIcon maps to startIcon here, so a layout sharing RowChooseAppBinding's item IDs must
        // also provide itemEndIcon.
        ImageView startIcon = ViewBindings.findChildViewById(rootView, id = ViewIds.itemIcon);
        if (startIcon == null) throw missing(rootView, id);
        TextView title = ViewBindings.findChildViewById(rootView, id = ViewIds.itemTitle);
        if (title == null) {
            throw missing(rootView, id);
        }
        ImageView endIcon = ViewBindings.findChildViewById(rootView, id = ViewIds.itemEndIcon);
        if (endIcon == null) {
            throw missing(rootView, id);
        }
        // Cast after all three lookups, so a wrong root type surfaces only when every child
        // exists.
        RelativeLayout root = (RelativeLayout) rootView;
        return new RowExceptionBinding(root, startIcon, title, endIcon, root);
    }

    /**
     * Attached before bind, so a failed bind leaves the root in parent.
     */
    public static RowExceptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.iconItem, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an ID with no resource entry,
        // replacing this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
