/*
 * Wraps the included toolbar layout. inflate creates it from LayoutIds.included_binding, and bind
 * resolves the toolbar and the done and delete icons beneath the given root, throwing on the first
 * one missing. The list and loading screen bindings call bind on the header view they find, so
 * this class also enforces what their nested layout must contain.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * Binding for the included toolbar layout (LayoutIds.included_binding): the app bar with the
 * toolbar and its done and delete menu icons.
 */
public final class IncludedBinding implements ViewBinding {
    /**
     * Set only through bind, which casts the passed view; getRoot returns it typed as
     * AppBarLayout.
     */
    private final AppBarLayout root;

    public final MaterialToolbar toolbar;
    public final ImageView menuDone;
    public final ImageView menuDelete;

    private IncludedBinding(
            AppBarLayout root,
            MaterialToolbar toolbar,
            ImageView menuDone,
            ImageView menuDelete
    ) {
        this.root = root;
        this.toolbar = toolbar;
        this.menuDone = menuDone;
        this.menuDelete = menuDelete;
    }

    public static IncludedBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, so attachment is governed only by the flag; parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.included_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static IncludedBinding bind(View root) {
        int id;

        id = ViewIds.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw missing(root, id);
        }

        id = ViewIds.menuDone;
        ImageView menuDone = ViewBindings.findChildViewById(root, id);
        if (menuDone == null) {
            throw missing(root, id);
        }

        id = ViewIds.menuDelete;
        ImageView menuDelete = ViewBindings.findChildViewById(root, id);
        if (menuDelete == null) {
            throw missing(root, id);
        }

        // The cast runs only after all three children were found, so a wrongly typed root with
        // complete children throws ClassCastException rather than the missing-view error.
        return new IncludedBinding(
                (AppBarLayout) root,
                toolbar,
                menuDone,
                menuDelete
        );
    }

    private static NullPointerException missing(View root, int id) {
        // The message ends with the full name from getResourceName, in its package:type/entry
        // form.
        return new NullPointerException(
                "Missing required view with ID: "
                        + root.getResources().getResourceName(id)
        );
    }

    @Override
    public AppBarLayout getRoot() {
        return root;
    }
}
