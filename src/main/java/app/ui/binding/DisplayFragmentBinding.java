/*
 * Maps the range settings layout onto typed fields for two range groups, a settings switch row and
 * an included header. inflate creates the root from LayoutIds.rangeSettings and hands it to bind.
 * bind searches the root's descendants one ID at a time, stops through missing at the first absent
 * child, casts the root once, and feeds everything to the private constructor. The binding holds
 * only references, so every instance points at the live views of the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brisalor.bouncy.BounceNestedScrollView;
import com.brisalor.rangeseekbar.RangeSeekBar;
import com.brisalor.view.switchbutton.OneUISwitch;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to every required child of the range settings layout. The root
 * FrameLayout stays private and is reached only through getRoot(); rangeFrame is that same object, not a
 * separate child.
 */
public final class DisplayFragmentBinding implements ViewBinding {
    private final FrameLayout root;
    /**
     * Filled from the settingsRow ID; switchButton and titleText come from settingsSwitch and
     * settingsTitle, so field and ID names differ.
     */
    public final LinearLayout settingsRow;
    public final OneUISwitch switchButton;
    public final TextView titleText;
    /**
     * A binding of the header layout, not a View; it is built from the view found by the header
     * ID.
     */
    public final IncludedBinding includedHeader;
    public final LinearLayout rangeRow;
    /**
     * Two fields in one declaration; each is still assigned separately in the constructor.
     */
    public final AppCompatImageView iconStart, iconEnd;
    /**
     * Never found by ID; bind fills it from the root cast.
     */
    public final FrameLayout rangeFrame;
    public final ConstraintLayout rangeLayout;
    /**
     * Filled from the rangeSeekBar ID; secondSeekBar likewise comes from secondRangeSeekBar.
     */
    public final RangeSeekBar seekBarStart;
    public final TextView labelStart, labelEnd;
    /**
     * The only scroll container here; it is searched like any other descendant, not assumed to be
     * the root.
     */
    public final BounceNestedScrollView scrollView;
    /**
     * The second* fields are found by IDs prefixed secondRange, one for each field.
     */
    public final LinearLayout secondRow;
    public final TextView secondTitle;
    public final AppCompatImageView secondIconStart, secondIconEnd;
    public final ConstraintLayout secondRangeLayout;
    public final RangeSeekBar secondSeekBar;
    /**
     * Each label pair is declared together but found by two independent lookups.
     */
    public final TextView secondLabelStart, secondLabelEnd;

    /**
     * Parameter order differs from field order: rangeFrame comes before iconStart. Many parameters
     * share a type, so a call that is reordered by mistake still compiles and silently swaps
     * views.
     */
    private DisplayFragmentBinding(
            FrameLayout root,
            LinearLayout settingsRow,
            OneUISwitch switchButton,
            TextView titleText,
            IncludedBinding includedHeader,
            LinearLayout rangeRow,
            FrameLayout rangeFrame,
            AppCompatImageView iconStart,
            AppCompatImageView iconEnd,
            ConstraintLayout rangeLayout,
            RangeSeekBar seekBarStart,
            TextView labelStart,
            TextView labelEnd,
            BounceNestedScrollView scrollView,
            LinearLayout secondRow,
            TextView secondTitle,
            AppCompatImageView secondIconStart,
            AppCompatImageView secondIconEnd,
            ConstraintLayout secondRangeLayout,
            RangeSeekBar secondSeekBar,
            TextView secondLabelStart,
            TextView secondLabelEnd) {
        // Assignments follow parameter order, so rangeFrame is set right after rangeRow, matching
        // its slot in the call from bind.
        this.root = root;
        this.settingsRow = settingsRow;
        this.switchButton = switchButton;
        this.titleText = titleText;
        this.includedHeader = includedHeader;
        this.rangeRow = rangeRow;
        this.rangeFrame = rangeFrame;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.rangeLayout = rangeLayout;
        this.seekBarStart = seekBarStart;
        this.labelStart = labelStart;
        this.labelEnd = labelEnd;
        this.scrollView = scrollView;
        this.secondRow = secondRow;
        this.secondTitle = secondTitle;
        this.secondIconStart = secondIconStart;
        this.secondIconEnd = secondIconEnd;
        this.secondRangeLayout = secondRangeLayout;
        this.secondSeekBar = secondSeekBar;
        this.secondLabelStart = secondLabelStart;
        this.secondLabelEnd = secondLabelEnd;
    }

    /**
     * Returns the FrameLayout from bind's cast, typed narrower than ViewBinding's View return.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Checks each required child in the order written and throws on the first null result. A
     * layout missing several IDs reports only the earliest one. A child of the wrong type fails
     * its cast with ClassCastException instead of the missing-view error.
     */
    public static DisplayFragmentBinding bind(View rootView) {
        // Reassigned inside every lookup call so the exception built below names exactly the ID
        // whose result was null.
        int id;

        // Example: in a layout where settingsRow is present but settingsSwitch is not, bind throws
        // at the next check and its message names settingsSwitch.
        LinearLayout settingsRow = ViewBindings.findChildViewById(rootView, id = ViewIds.settingsRow);
        if (settingsRow == null) {
            throw missing(rootView, id);
        }

        OneUISwitch switchButton = ViewBindings.findChildViewById(rootView, id = ViewIds.settingsSwitch);
        if (switchButton == null) {
            throw missing(rootView, id);
        }

        // titleText is looked up before the header, so a layout missing both reports
        // settingsTitle.
        TextView titleText = ViewBindings.findChildViewById(rootView, id = ViewIds.settingsTitle);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        // Fetched as a plain View; its children are left to IncludedBinding.
        View headerView = ViewBindings.findChildViewById(rootView, id = ViewIds.header);
        if (headerView == null) {
            throw missing(rootView, id);
        }
        // The header gets its own binding, and it only runs once the header container itself was
        // found here.
        IncludedBinding includedHeader = IncludedBinding.bind(headerView);

        // rangeRow is the last lookup before the root cast; a missing rangeRow on a
        // non-FrameLayout root reports rangeRow, not a cast failure.
        LinearLayout rangeRow = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeRow);
        if (rangeRow == null) {
            throw missing(rootView, id);
        }

        // rootView must be a FrameLayout. Because this cast runs after five lookups, a wrong root
        // type surfaces only if those children were all present.
        FrameLayout root = (FrameLayout) rootView;

        // Lookups continue on rootView, not on the cast root; both are the same object.
        AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeIconStart);
        if (iconStart == null) {
            throw missing(rootView, id);
        }

        AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeIconEnd);
        if (iconEnd == null) {
            throw missing(rootView, id);
        }

        // Example: if rangeLayout and secondRangeLayout are both missing, only rangeLayout is
        // reported, because the first range group is checked before the second.
        ConstraintLayout rangeLayout = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeLayout);
        if (rangeLayout == null) {
            throw missing(rootView, id);
        }

        RangeSeekBar seekBarStart = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeSeekBar);
        if (seekBarStart == null) {
            throw missing(rootView, id);
        }

        // labelStart and labelEnd are separate checks, so a layout lacking both names
        // rangeLabelStart.
        TextView labelStart = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeLabelStart);
        if (labelStart == null) {
            throw missing(rootView, id);
        }

        TextView labelEnd = ViewBindings.findChildViewById(rootView, id = ViewIds.rangeLabelEnd);
        if (labelEnd == null) {
            throw missing(rootView, id);
        }

        // scrollView is looked up after the first range group and before the second, so its
        // absence is reported only when the first group is complete.
        BounceNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = ViewIds.scrollView);
        if (scrollView == null) {
            throw missing(rootView, id);
        }

        // The second group is checked in the order row, title, start icon, end icon, layout, seek
        // bar, start label, end label.
        LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeRow);
        if (secondRow == null) {
            throw missing(rootView, id);
        }

        TextView secondTitle = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeTitle);
        if (secondTitle == null) {
            throw missing(rootView, id);
        }

        // A missing secondRangeIconStart is reported only if the whole first group and scrollView
        // were found.
        AppCompatImageView secondIconStart = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeIconStart);
        if (secondIconStart == null) {
            throw missing(rootView, id);
        }

        AppCompatImageView secondIconEnd = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeIconEnd);
        if (secondIconEnd == null) {
            throw missing(rootView, id);
        }

        ConstraintLayout secondRangeLayout = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeLayout);
        if (secondRangeLayout == null) {
            throw missing(rootView, id);
        }

        RangeSeekBar secondSeekBar = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeSeekBar);
        if (secondSeekBar == null) {
            throw missing(rootView, id);
        }

        TextView secondLabelStart = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeLabelStart);
        if (secondLabelStart == null) {
            throw missing(rootView, id);
        }

        // The last lookup; once it passes, all twenty lookups have found their view.
        TextView secondLabelEnd = ViewBindings.findChildViewById(rootView, id = ViewIds.secondRangeLabelEnd);
        if (secondLabelEnd == null) {
            throw missing(rootView, id);
        }

        // root is passed twice, once as the private root and once as rangeFrame.
        return new DisplayFragmentBinding(
                root,
                settingsRow,
                switchButton,
                titleText,
                includedHeader,
                rangeRow,
                root,
                iconStart,
                iconEnd,
                rangeLayout,
                seekBarStart,
                labelStart,
                labelEnd,
                scrollView,
                secondRow,
                secondTitle,
                secondIconStart,
                secondIconEnd,
                secondRangeLayout,
                secondSeekBar,
                secondLabelStart,
                secondLabelEnd);
    }

    /**
     * Inflates without attaching, so the returned view is the layout root rather than parent;
     * parent still supplies layout params. With attachToParent true, parent must be non-null. The
     * view is added before bind runs, so a missing child throws with the root already inside
     * parent.
     */
    public static DisplayFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.rangeSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so both paths check the same children.
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // For an ID not in the resources, getResourceName throws Resources.NotFoundException, and
        // that replaces the NullPointerException. A normal message reads "Missing required view
        // with ID: <package>:id/settingsRow".
        String resourceName = rootView.getResources().getResourceName(id);
        // String.concat on the resolved name; the exception carries only this message, with no
        // cause.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
