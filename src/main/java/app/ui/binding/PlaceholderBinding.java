package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.di.LayoutIds2;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
    private final FrameLayout root;

    private PlaceholderBinding(FrameLayout root) {
        this.root = root;
    }

    public static PlaceholderBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new PlaceholderBinding((FrameLayout) view);
    }

    public static PlaceholderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlaceholderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View rootView = inflater.inflate(LayoutIds2.placeholder, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
