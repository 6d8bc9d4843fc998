/*
 * Connects the scrolling list layout to typed fields. inflate builds the view tree from
 * LayoutIds.scrollList and hands it to bind, which looks up the header, title, scroll view and
 * recycler view by ID and throws on the first one absent. The header's view goes to
 * IncludedBinding.bind, so its toolbar and menu icons must also be present or that bind throws
 * first. The result holds only final references and exposes the root through getRoot for the
 * ViewBinding contract.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.bouncy.BounceNestedScrollView;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the scrolling list layout. frame and the private root are the same FrameLayout.
 */
public final class DonateFragmentBinding implements ViewBinding {
    /**
     * Exposed publicly as frame as well; when built through bind, the two fields always refer to
     * one object.
     */
    private final FrameLayout root;
    public final IncludedBinding includedHeader;
    public final TextView titleText;
    public final BounceNestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final FrameLayout frame;

    /**
     * frame precedes scrollView here, unlike the field order, and bind fills that slot with root.
     */
    private DonateFragmentBinding(
            FrameLayout root,
            IncludedBinding includedHeader,
            TextView titleText,
            FrameLayout frame,
            BounceNestedScrollView scrollView,
            RecyclerView recyclerView) {
        this.root = root;
        this.includedHeader = includedHeader;
        this.titleText = titleText;
        this.frame = frame;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Children are checked in this order, and the first null result throws with that ID. A missing
     * header therefore hides any later missing children.
     */
    public static DonateFragmentBinding bind(View rootView) {
        // Each lookup assigns id inside the call argument, so when a throw follows, missing
        // reports the ID just tried.
        int id;
        View headerView = ViewBindings.findChildViewById(rootView, id = ViewIds.listHeader);
        if (headerView == null) {
            throw missing(rootView, id);
        }
        // A header without its toolbar, done or delete icon fails here with IncludedBinding's own
        // message, before the title is checked.
        IncludedBinding includedHeader = IncludedBinding.bind(headerView);
        TextView titleText = ViewBindings.findChildViewById(rootView, id = ViewIds.listTitle);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        // rootView must be a FrameLayout. This cast runs only after the header and title were
        // found.
        FrameLayout root = (FrameLayout) rootView;
        BounceNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = ViewIds.scrollView);
        if (scrollView == null) throw missing(rootView, id);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = ViewIds.recyclerView);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        return new DonateFragmentBinding(root, includedHeader, titleText, root, scrollView, recyclerView);
    }

    /**
     * The view is attached before bind, so a missing child throws with the root already in parent.
     */
    public static DonateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attachment happens only through the flag below,
        // while a non-null parent still supplies layout parameters for the root.
        View root = inflater.inflate(LayoutIds.scrollList, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException if id has no resource entry, and that
        // exception then replaces the missing-view message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
