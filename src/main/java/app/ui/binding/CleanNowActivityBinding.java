/*
 * Binds a layout whose root FrameLayout has no required children, so bind only checks for null and
 * casts. The one-argument inflate delegates with no parent and no attaching.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.di.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class CleanNowActivityBinding implements ViewBinding {
    private final FrameLayout root;

    private CleanNowActivityBinding(FrameLayout root) {
        this.root = root;
    }

    public static CleanNowActivityBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type fails here with ClassCastException.
        return new CleanNowActivityBinding((FrameLayout) view);
    }

    public static CleanNowActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CleanNowActivityBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached; attaching is done separately below.
        View rootView = inflater.inflate(LayoutIds.placeholder, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
