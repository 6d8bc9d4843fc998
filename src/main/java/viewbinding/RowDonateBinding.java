/*
 * Holds typed references to the views of one donate row. inflate builds the layout and hands it to
 * bind, which looks up each required child by id and fails at once when one is absent. The
 * resulting object never changes and returns its RelativeLayout root to the adapter.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * Binding for LayoutIds.row_donate: one donation product. container is the root itself.
 */
public final class RowDonateBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView status;
    public final RelativeLayout container;

    private RowDonateBinding(
            RelativeLayout root,
            ImageView icon,
            TextView title,
            TextView subtitle,
            ImageView status,
            RelativeLayout container
    ) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.container = container;
    }

    public static RowDonateBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The row is inflated unattached and added by hand, so root is always the row layout and
        // never the parent that inflate returns when attaching.
        View root = inflater.inflate(LayoutIds.row_donate, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static RowDonateBinding bind(View root) {
        // id holds the id being looked up, so missing names exactly the view that failed.
        int id;

        id = ViewIds.donateIcon;
        ImageView icon = ViewBindings.findChildViewById(root, id);
        if (icon == null) {
            throw missing(root, id);
        }

        id = ViewIds.donateTitle;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw missing(root, id);
        }

        id = ViewIds.donateSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(root, id);
        if (subtitle == null) {
            throw missing(root, id);
        }

        id = ViewIds.donateStatus;
        ImageView status = ViewBindings.findChildViewById(root, id);
        if (status == null) {
            throw missing(root, id);
        }

        // root itself is cast, so a layout whose root is not a RelativeLayout throws
        // ClassCastException here.
        RelativeLayout container = (RelativeLayout) root;

        return new RowDonateBinding(
                (RelativeLayout) root,
                icon,
                title,
                subtitle,
                status,
                container
        );
    }

    /**
     * Returned rather than thrown, so the throw at each call site ends that path for the compiler;
     * getResourceName gives the id's full resource name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        + root.getResources().getResourceName(id)
        );
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
