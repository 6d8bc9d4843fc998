package recycler;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    private final ViewBinding binding;

    public BindingViewHolder(ViewBinding binding) {
        // The null check runs after super, so a null binding fails at binding.getRoot() before it.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final ViewBinding getBinding() {
        return this.binding;
    }
}
