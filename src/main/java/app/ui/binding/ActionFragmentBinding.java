/*
 * Wraps the switch settings layout in typed view references. inflate builds the root from
 * LayoutIds.switchSettings, optionally adds it to parent, then hands it to bind. bind looks up
 * each required child by ID, stops through missing on the first absent one, and passes everything
 * to the private constructor. The included header is wrapped in its own IncludedBinding rather
 * than kept as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisalor.bouncy.BounceNestedScrollView;
import com.brisalor.view.switchbutton.OneUISwitch;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the layout with three option rows and a switch row. frame is the same object as the
 * private root.
 */
public final class ActionFragmentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which the ViewBinding interface requires.
     */
    private final FrameLayout root;
    /**
     * A binding of the included header layout, not a View; the header's own children are reached
     * through it.
     */
    public final IncludedBinding includedHeader;
    public final LinearLayout row1;
    public final TextView label1;
    public final LinearLayout row2;
    public final TextView label2;
    public final LinearLayout row3;
    public final TextView label3;
    public final BounceNestedScrollView scrollView;
    public final LinearLayout row4;
    public final OneUISwitch switchButton;
    public final FrameLayout frame;

    /**
     * frame sits between label2 and row3. The rows and labels share types, so a misordered call
     * compiles and swaps views.
     */
    private ActionFragmentBinding(
            FrameLayout root,
            IncludedBinding includedHeader,
            LinearLayout row1,
            TextView label1,
            LinearLayout row2,
            TextView label2,
            FrameLayout frame,
            LinearLayout row3,
            TextView label3,
            BounceNestedScrollView scrollView,
            LinearLayout row4,
            OneUISwitch switchButton) {
        this.root = root;
        this.includedHeader = includedHeader;
        this.row1 = row1;
        this.label1 = label1;
        this.row2 = row2;
        this.label2 = label2;
        this.frame = frame;
        this.row3 = row3;
        this.label3 = label3;
        this.scrollView = scrollView;
        this.row4 = row4;
        this.switchButton = switchButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Throws on the first absent child in the order written. The header comes first, so a layout
     * lacking it reports only that ID.
     */
    public static ActionFragmentBinding bind(View rootView) {
        // Assigned inside each lookup's argument, so after a failed lookup it still holds the ID
        // that missing must name.
        int id;
        View headerView = ViewBindings.findChildViewById(rootView, id = ViewIds.header);
        if (headerView == null) {
            throw missing(rootView, id);
        }
        // Wrapping runs only after the null check, so IncludedBinding.bind never receives null.
        IncludedBinding includedHeader = IncludedBinding.bind(headerView);
        LinearLayout row1 = ViewBindings.findChildViewById(rootView, id = ViewIds.optionRow1);
        if (row1 == null) {
            throw missing(rootView, id);
        }
        // Example: if optionRow1 exists but optionLabel1 does not, the exception names
        // optionLabel1 and the later rows are never searched.
        TextView label1 = ViewBindings.findChildViewById(rootView, id = ViewIds.optionLabel1);
        if (label1 == null) {
            throw missing(rootView, id);
        }
        LinearLayout row2 = ViewBindings.findChildViewById(rootView, id = ViewIds.optionRow2);
        if (row2 == null) throw missing(rootView, id);
        TextView label2 = ViewBindings.findChildViewById(rootView, id = ViewIds.optionLabel2);
        if (label2 == null) {
            throw missing(rootView, id);
        }
        // rootView must be a FrameLayout. This cast runs only after the first four children were
        // found.
        FrameLayout root = (FrameLayout) rootView;
        // Searching continues on rootView, not root; after the cast both name the same object.
        LinearLayout row3 = ViewBindings.findChildViewById(rootView, id = ViewIds.optionRow3);
        if (row3 == null) {
            throw missing(rootView, id);
        }
        TextView label3 = ViewBindings.findChildViewById(rootView, id = ViewIds.optionLabel3);
        if (label3 == null) {
            throw missing(rootView, id);
        }
        BounceNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = ViewIds.scrollView);
        if (scrollView == null) throw missing(rootView, id);
        // row4 is found through switchRow, not an optionRow ID.
        LinearLayout row4 = ViewBindings.findChildViewById(rootView, id = ViewIds.switchRow);
        if (row4 == null) throw missing(rootView, id);
        // toggleSwitch is the last lookup, so reaching the constructor means all ten lookups and
        // the cast succeeded.
        OneUISwitch switchButton = ViewBindings.findChildViewById(rootView, id = ViewIds.toggleSwitch);
        if (switchButton == null) {
            throw missing(rootView, id);
        }
        // root fills both the root and the frame slot.
        return new ActionFragmentBinding(
                root,
                includedHeader,
                row1,
                label1,
                row2,
                label2,
                root,
                row3,
                label3,
                scrollView,
                row4,
                switchButton);
    }

    /**
     * Inflated detached, then added to parent before bind, so a missing child throws after the
     * root is already attached.
     */
    public static ActionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; parent, if given, still supplies
        // its layout params.
        View root = inflater.inflate(LayoutIds.switchSettings, parent, false);
        // With attachToParent true and parent null, addView throws a NullPointerException before
        // bind runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // Resolved through the root view's Resources, so the message shows the resource name
        // instead of the raw integer ID.
        String resourceName = rootView.getResources().getResourceName(id);
        // The NullPointerException is built with the message only; no cause is attached.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
