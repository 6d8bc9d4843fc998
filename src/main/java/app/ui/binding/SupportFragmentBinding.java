/*
 * Binds the loading screen layout. inflate creates it from LayoutIds.loadingScreen, and bind
 * resolves the loading row, loading view and image, the included header, the scroll view, two
 * further rows and the message text, throwing on the first one missing. The header view goes to
 * IncludedBinding.bind, so its toolbar and menu icons are required too. The root FrameLayout fills
 * both the private root used by getRoot and the public frame field, and every reference is final
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisalor.bouncy.BounceNestedScrollView;
import com.brisalor.view.loading.LoadingView;

import app.di.LayoutIds;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the loading screen layout. frame is the same FrameLayout as the private root.
 */
public final class SupportFragmentBinding implements ViewBinding {
    private final FrameLayout root;
    /**
     * row, row2 and row3 come from loadingRow, loadingContentRow and loadingMessageRow
     * respectively.
     */
    public final LinearLayout row;
    /**
     * A view of another type under loadingView fails with ClassCastException in bind rather than
     * with the missing-view message.
     */
    public final LoadingView activateLoading;
    /**
     * Filled from the loadingImage ID.
     */
    public final ImageView activateNext;
    public final IncludedBinding includedHeader;
    public final BounceNestedScrollView scrollView;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final TextView text;
    public final FrameLayout frame;

    /**
     * frame sits between includedHeader and scrollView. The three LinearLayout parameters can be
     * swapped in a call without any compile error.
     */
    private SupportFragmentBinding(
            FrameLayout root,
            LinearLayout row,
            LoadingView activateLoading,
            ImageView activateNext,
            IncludedBinding includedHeader,
            FrameLayout frame,
            BounceNestedScrollView scrollView,
            LinearLayout row2,
            LinearLayout row3,
            TextView text) {
        this.root = root;
        this.row = row;
        this.activateLoading = activateLoading;
        this.activateNext = activateNext;
        this.includedHeader = includedHeader;
        this.frame = frame;
        this.scrollView = scrollView;
        this.row2 = row2;
        this.row3 = row3;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The loading row, view and image are checked before the header. The first null result throws,
     * so later absences stay unreported.
     */
    public static SupportFragmentBinding bind(View rootView) {
        int id;
        // id is set inside each argument, so missing names the exact lookup that returned null.
        LinearLayout row = ViewBindings.findChildViewById(rootView, id = ViewIds.loadingRow);
        if (row == null) {
            throw missing(rootView, id);
        }
        LoadingView activateLoading = ViewBindings.findChildViewById(rootView, id = ViewIds.loadingView);
        if (activateLoading == null) {
            throw missing(rootView, id);
        }
        ImageView activateNext = ViewBindings.findChildViewById(rootView, id = ViewIds.loadingImage);
        if (activateNext == null) {
            throw missing(rootView, id);
        }
        View headerView = ViewBindings.findChildViewById(rootView, id = ViewIds.header);
        if (headerView == null) {
            throw missing(rootView, id);
        }
        // A header missing its toolbar or menu icons throws here with IncludedBinding's message,
        // before the scroll view and the message views are checked.
        IncludedBinding includedHeader = IncludedBinding.bind(headerView);
        // rootView must be a FrameLayout. This cast runs only after the first four children were
        // found.
        FrameLayout root = (FrameLayout) rootView;
        // Uses the same ViewIds.scrollView constant as DonateFragmentBinding.
        BounceNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id = ViewIds.scrollView);
        if (scrollView == null) throw missing(rootView, id);
        LinearLayout row2 = ViewBindings.findChildViewById(rootView, id = ViewIds.loadingContentRow);
        if (row2 == null) {
            throw missing(rootView, id);
        }
        LinearLayout row3 = ViewBindings.findChildViewById(rootView, id = ViewIds.loadingMessageRow);
        if (row3 == null) {
            throw missing(rootView, id);
        }
        TextView text = ViewBindings.findChildViewById(rootView, id = ViewIds.loadingMessageText);
        if (text == null) {
            throw missing(rootView, id);
        }
        // root is passed twice, as the private root and as frame.
        return new SupportFragmentBinding(root, row, activateLoading, activateNext, includedHeader, root, scrollView, row2, row3, text);
    }

    /**
     * Attached before bind, so a failed bind leaves the root in parent.
     */
    public static SupportFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters here and must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.loadingScreen, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Builds the exception reported when a required child view is absent. */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName throws Resources.NotFoundException for an ID with no resource entry,
        // which then replaces this message.
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
