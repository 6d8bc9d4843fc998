/*
 * Binds the home screen's included app bar. inflate creates it from
 * LayoutIds.included_row_binding, and bind requires only a toolbar beneath the root. The root
 * serves both as the binding's private root and as the public appBarLayout, so callers can use
 * either.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.di.LayoutIds;
import app.di.ViewIds;

/**
 * Binding for the home screen's included app bar (LayoutIds.included_row_binding). appBarLayout
 * is the root itself.
 */
public final class IncludedRowBinding implements ViewBinding {
    private final AppBarLayout root;

    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;

    private IncludedRowBinding(
            AppBarLayout root,
            AppBarLayout appBarLayout,
            MaterialToolbar toolbar
    ) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public static IncludedRowBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(LayoutIds.included_row_binding, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Required views are looked up in this order; the first one missing is named in the
     * exception.
     */
    public static IncludedRowBinding bind(View root) {
        int id;

        // Cast before the toolbar lookup, so a root of another type throws ClassCastException even
        // when the toolbar is also missing.
        AppBarLayout appBarLayout = (AppBarLayout) root;

        id = ViewIds.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw missing(root, id);
        }

        // The root is cast again here, so root and appBarLayout end up as the same object.
        return new IncludedRowBinding(
                (AppBarLayout) root,
                appBarLayout,
                toolbar
        );
    }

    private static NullPointerException missing(View root, int id) {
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
