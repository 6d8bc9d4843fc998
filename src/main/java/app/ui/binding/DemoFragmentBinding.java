/*
 * Binds the indicator pager layout's two children under its FrameLayout root. inflate makes the
 * root from LayoutIds.indicator_pager, adds it to parent if asked, and passes it to bind. bind
 * builds the missing-view exceptions inline rather than through a helper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.di.LayoutIds;
import app.di.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Binding for LayoutIds.indicator_pager: a CircleIndicator2 and a RecyclerView under a
 * FrameLayout root.
 */
public final class DemoFragmentBinding implements ViewBinding {

    private final FrameLayout root;

    /**
     * Fields are final, set once in the constructor from bind's results.
     */
    public final CircleIndicator2 indicator;
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only way to build one, and only with children already checked
     * non-null.
     */
    private DemoFragmentBinding(
            FrameLayout root,
            CircleIndicator2 indicator,
            RecyclerView recyclerView
    ) {
        this.root = root;
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static DemoFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Always false here, so the inflated view is returned and not parent.
        View root = inflater.inflate(LayoutIds.indicator_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Since the view is added first, a failing bind leaves it attached to parent.
        return bind(root);
    }

    /**
     * indicator is looked up before pager_recycler_view, so when both are absent the exception
     * names indicator. The FrameLayout cast comes last and throws a ClassCastException for any
     * other root type.
     */
    public static DemoFragmentBinding bind(View root) {

        CircleIndicator2 indicator;
        RecyclerView recyclerView;

        // Holds the ID of the lookup in progress so the message below can name it.
        int id;

        id = ViewIds.indicator;
        indicator = ViewBindings.findChildViewById(root, id);
        // Example: a root with only pager_recycler_view present fails here, naming indicator.
        if (indicator == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(id)
            );
        }

        id = ViewIds.pager_recycler_view;
        recyclerView = ViewBindings.findChildViewById(root, id);
        // Both checks build the same message shape as the other bindings' missing helpers.
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + root.getResources().getResourceName(id)
            );
        }

        return new DemoFragmentBinding(
                (FrameLayout) root,
                indicator,
                recyclerView
        );
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
