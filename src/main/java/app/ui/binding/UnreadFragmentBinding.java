/*
 * Binds the list-with-loading layout. inflate creates it from LayoutIds.list_loading, and bind
 * resolves the included header, the loading view and the recycler view under a CoordinatorLayout
 * root. The included layout's view goes to IncludedBinding.bind, so its toolbar and menu icons are
 * required before anything else is checked. Unlike the other bindings here, each failure builds
 * its NullPointerException inline rather than through a helper, with the same message text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.LayoutIds;
import app.di.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisalor.view.loading.LoadingView;

/**
 * Binding for LayoutIds.list_loading. root and coordinator are the same CoordinatorLayout object,
 * because bind() passes the cast root for both.
 */
public final class UnreadFragmentBinding implements ViewBinding {
    private final CoordinatorLayout root;

    /**
     * Named included, while the constructor parameter and the local in bind are named
     * includedLayout.
     */
    public final IncludedBinding included;
    public final CoordinatorLayout coordinator;
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    private UnreadFragmentBinding(
            CoordinatorLayout root,

            IncludedBinding includedLayout,
            CoordinatorLayout coordinator,
            LoadingView loadingView,
            RecyclerView recyclerView
    ) {
        this.root = root;

        this.included = includedLayout;
        this.coordinator = coordinator;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
    }

    public static UnreadFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, with parent used only for layout parameters; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.list_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order with the included layout first, so the exception names the
     * first required view found missing.
     */
    public static UnreadFragmentBinding bind(View root) {

        // Locals are declared up front and assigned in lookup order. Every null path throws, so
        // each one is assigned before the constructor call.
        View includedRoot;
        IncludedBinding includedLayout;
        CoordinatorLayout coordinator;
        LoadingView loadingView;
        RecyclerView recyclerView;

        int id;

        id = ViewIds.included_layout;
        includedRoot = ViewBindings.findChildViewById(root, id);
        // The included layout's root view is handed to IncludedBinding.bind, which produces its
        // own binding.
        if (includedRoot != null) {
            // A failure inside IncludedBinding.bind propagates with its own ID, such as the
            // toolbar's, not included_layout.
            includedLayout = IncludedBinding.bind(includedRoot);
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(id)
            );
        }

        // The root is cast directly instead of being looked up by id, since findChildViewById
        // searches only below root. A root of another type throws a ClassCastException here,
        // before loading_view is looked up.
        coordinator = (CoordinatorLayout) root;

        // loading_view is looked up only after the root cast has succeeded.
        id = ViewIds.loading_view;
        loadingView = ViewBindings.findChildViewById(root, id);
        if (loadingView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(id)
            );
        }

        id = ViewIds.recycler_view;
        // recycler_view is checked last, so its absence is reported only when every earlier view
        // is present.
        recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(id)
            );
        }

        // coordinator fills both the root parameter and the coordinator parameter.
        return new UnreadFragmentBinding(
                coordinator,

                includedLayout,
                coordinator,
                loadingView,
                recyclerView
        );
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
