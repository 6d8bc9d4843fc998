/*
 * Maps the shimmer settings layout onto typed fields. inflate creates the root from
 * LayoutIds.settings_shimmer and passes it to bind. bind searches the root's descendants by ID,
 * stops through missing on the first absent one, and then calls the private constructor with what
 * it found. The included row is wrapped in its own IncludedRowBinding. Each bind call makes a
 * fresh binding and keeps no state between calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.brisalor.bouncy.BounceNestedScrollView;
import com.brisalor.view.row.OneUIRow;

import app.di.LayoutIds;
import app.di.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for LayoutIds.settings_shimmer. root and frameOne refer to the same FrameLayout,
 * because bind() passes the cast root for both.
 */
public final class DashboardFragmentBinding implements ViewBinding {
    private final FrameLayout root;

    public final OneUIRow rowOne;
    public final OneUIRow rowTwo;
    /**
     * Holds a binding of the included row layout, not a view; the row's own children are reached
     * through it.
     */
    public final IncludedRowBinding includedRow;
    public final OneUIRow rowThree;

    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final BounceNestedScrollView scrollView;
    public final OneUIRow rowFour;
    public final OneUIRow rowFive;
    public final OneUIRow rowSix;
    /**
     * Declared with the shimmer library's own type, so callers can drive its shimmer directly
     * without a cast.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final OneUIRow rowSeven;
    public final TextView textOne;
    public final TextView textTwo;
    public final OneUIRow rowEight;
    public final OneUIRow rowNine;

    /**
     * Parameters follow field order with the root first; many share the OneUIRow type, so swapped
     * arguments still compile.
     */
    private DashboardFragmentBinding(
            FrameLayout root,

            OneUIRow rowOne,
            OneUIRow rowTwo,
            IncludedRowBinding includedRow,
            OneUIRow rowThree,

            FrameLayout frameOne,
            FrameLayout frameTwo,
            BounceNestedScrollView scrollView,
            OneUIRow rowFour,
            OneUIRow rowFive,
            OneUIRow rowSix,
            ShimmerFrameLayout shimmerLayout,
            OneUIRow rowSeven,
            TextView textOne,
            TextView textTwo,
            OneUIRow rowEight,
            OneUIRow rowNine
    ) {
        this.root = root;

        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.includedRow = includedRow;
        this.rowThree = rowThree;

        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.scrollView = scrollView;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.shimmerLayout = shimmerLayout;
        this.rowSeven = rowSeven;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static DashboardFragmentBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // false keeps the inflated root as the return value, so bind gets the layout's own root
        // rather than parent.
        View root = inflater.inflate(LayoutIds.settings_shimmer, parent, false);
        if (attachToParent) {
            // If bind then throws, the view stays added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first missing view, whose id is still in id
     * when missing() builds the exception. Example: with row_one present and controls_layout
     * absent, the message names controls_layout and the included row is never bound.
     */
    public static DashboardFragmentBinding bind(View root) {

        // Declared up front and assigned one by one; the constructor call at the end runs only
        // once every one is non-null.
        OneUIRow rowOne;
        OneUIRow rowTwo;
        IncludedRowBinding includedRow;
        OneUIRow rowThree;

        FrameLayout frameOne;
        FrameLayout frameTwo;
        BounceNestedScrollView scrollView;
        OneUIRow rowFour;
        OneUIRow rowFive;
        OneUIRow rowSix;
        ShimmerFrameLayout shimmerLayout;
        OneUIRow rowSeven;
        TextView textOne;
        TextView textTwo;
        OneUIRow rowEight;
        OneUIRow rowNine;

        int id;

        id = ViewIds.row_one;
        rowOne = ViewBindings.findChildViewById(root, id);
        // Example: an empty FrameLayout root fails at this first check and reports row_one.
        if (rowOne == null)
            throw missing(root, id);

        id = ViewIds.controls_layout;
        // rowTwo is found by the id controls_layout, and frameTwo below by overlay_frame. A layout
        // rename has to be mirrored in these ids, not in the field names.
        rowTwo = ViewBindings.findChildViewById(root, id);
        if (rowTwo == null)
            throw missing(root, id);

        id = ViewIds.included_row;
        View includedRoot = ViewBindings.findChildViewById(root, id);
        // Here only the presence of the included row's root is checked; IncludedRowBinding.bind
        // then wraps it.
        if (includedRoot != null) {
            includedRow = IncludedRowBinding.bind(includedRoot);
        } else {
            // Reached when included_row is absent; the exception names included_row, as the other
            // lookups name theirs.
            throw missing(root, id);
        }

        id = ViewIds.row_three;
        rowThree = ViewBindings.findChildViewById(root, id);
        if (rowThree == null)
            throw missing(root, id);

        // The root is cast instead of looked up, because findChildViewById does not match root
        // itself. The cast sits between lookups, so a non-FrameLayout root throws a
        // ClassCastException after row_three has been checked but before overlay_frame.
        frameOne = (FrameLayout) root;

        id = ViewIds.overlay_frame;
        frameTwo = ViewBindings.findChildViewById(root, id);
        // A missing overlay_frame is reported only if the root cast above succeeded.
        if (frameTwo == null)
            throw missing(root, id);

        id = ViewIds.scroll_view;
        scrollView = ViewBindings.findChildViewById(root, id);
        if (scrollView == null)
            throw missing(root, id);

        // row_four through row_six follow the scroll view in one run of identical checks; only the
        // ID and the target field change.
        id = ViewIds.row_four;
        rowFour = ViewBindings.findChildViewById(root, id);
        if (rowFour == null)
            throw missing(root, id);

        id = ViewIds.row_five;
        rowFive = ViewBindings.findChildViewById(root, id);
        if (rowFive == null)
            throw missing(root, id);

        id = ViewIds.row_six;
        rowSix = ViewBindings.findChildViewById(root, id);
        if (rowSix == null)
            throw missing(root, id);

        // Typed as ShimmerFrameLayout; a view with this ID but of another type fails the
        // assignment's cast with ClassCastException, not the missing-view error.
        id = ViewIds.shimmer_layout;
        shimmerLayout = ViewBindings.findChildViewById(root, id);
        if (shimmerLayout == null)
            throw missing(root, id);

        // row_seven sits between the shimmer layout and the two text views in the lookup order,
        // which fixes which ID a layout missing several of them reports.
        id = ViewIds.row_seven;
        rowSeven = ViewBindings.findChildViewById(root, id);
        if (rowSeven == null)
            throw missing(root, id);

        // text_one and text_two are the only TextViews; each is checked on its own, so a layout
        // lacking both reports text_one.
        id = ViewIds.text_one;
        textOne = ViewBindings.findChildViewById(root, id);
        if (textOne == null)
            throw missing(root, id);

        id = ViewIds.text_two;
        textTwo = ViewBindings.findChildViewById(root, id);
        if (textTwo == null)
            throw missing(root, id);

        id = ViewIds.row_eight;
        rowEight = ViewBindings.findChildViewById(root, id);
        if (rowEight == null)
            throw missing(root, id);

        // row_nine is the last check; passing it means all fifteen lookups and the root cast
        // succeeded.
        id = ViewIds.row_nine;
        rowNine = ViewBindings.findChildViewById(root, id);
        if (rowNine == null)
            throw missing(root, id);

        return new DashboardFragmentBinding(
                frameOne,

                rowOne,
                rowTwo,
                includedRow,
                rowThree,

                frameOne,
                frameTwo,
                scrollView,
                rowFour,
                rowFive,
                rowSix,
                shimmerLayout,
                rowSeven,
                textOne,
                textTwo,
                rowEight,
                rowNine
        );
    }

    /**
     * Returns the exception instead of throwing it, so call sites read `throw missing(...)` and
     * the compiler treats each branch as ending there.
     */
    private static NullPointerException missing(View root, int id) {
        // The message carries the resource's full name, built by concatenation at the moment of
        // failure.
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
