package recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that keeps its own item list. submitItems replaces the whole list and redraws it with no
 * diffing.
 */
public final class SimpleBindingAdapter extends RecyclerView.Adapter {
    private final Function3 holderBinder;
    private final Function1 itemViewTypeProvider;
    private final List items;
    private final List viewBinders;

    public SimpleBindingAdapter(List viewBinders, Function3 iViewBindingFactory, Function1 iViewBindingFactory2) {
        super();
        Intrinsics.checkNotNullParameter(viewBinders, "onBindViews");
        Intrinsics.checkNotNullParameter(iViewBindingFactory, "onBindViewHolder");
        Intrinsics.checkNotNullParameter(iViewBindingFactory2, "onItemViewType");
        this.viewBinders = viewBinders;
        this.holderBinder = iViewBindingFactory;
        this.itemViewTypeProvider = iViewBindingFactory2;
        this.items = new ArrayList();
    }

    public void bindItem(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The binder receives the binding, the item at that position and the boxed position.
        this.holderBinder.invoke(holder.getBinding(), this.items.get(position), Integer.valueOf(position));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int i10) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is used as a list index into viewBinders, so every type must have an entry
        // there.
        Function3 viewBindingInflater = (Function3) this.viewBinders.get(i10);
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        Object objG = viewBindingInflater.invoke(from, parent, Boolean.FALSE);
        return new BindingViewHolder((ViewBinding) objG);
    }

    public final void submitItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Copies the caller's list, so later changes to that list do not reach the adapter. An
        // empty list clears every row.
        this.items.clear();
        this.items.addAll((Collection) list);
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i10) {
        Integer num = (Integer) this.itemViewTypeProvider.invoke(this.items.get(i10));
        // A null type from the provider falls back to 0, the first entry of viewBinders.
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        bindItem((BindingViewHolder) holder, i10);
    }
}
