/*
 * RecyclerView adapter with the same ViewBinding plumbing as MultiTypeListAdapter, but without
 * diffing. It keeps its own copy of the list, and submitItems replaces that copy wholesale and
 * refreshes every row. The view-type lambda is required here, and a null result from it maps to
 * type 0.
 */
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

public final class SimpleBindingAdapter extends RecyclerView.Adapter {
    private final Function3 holderBinder;
    private final Function1 itemViewTypeProvider;
    /**
     * Owned by the adapter. The caller's elements are copied in, so later adds or removals on the
     * caller's list do not reach the rows.
     */
    private final List items;
    private final List viewBinders;

    public SimpleBindingAdapter(List viewBinders, Function3 holderBinder, Function1 itemViewTypeProvider) {
        super();
        Intrinsics.checkNotNullParameter(viewBinders, "onBindViews");
        Intrinsics.checkNotNullParameter(holderBinder, "onBindViewHolder");
        Intrinsics.checkNotNullParameter(itemViewTypeProvider, "onItemViewType");
        this.viewBinders = viewBinders;
        this.holderBinder = holderBinder;
        this.itemViewTypeProvider = itemViewTypeProvider;
        this.items = new ArrayList();
    }

    public void bindItem(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.holderBinder.invoke(holder.getBinding(), this.items.get(position), Integer.valueOf(position));
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Function3 viewBindingInflater = (Function3) this.viewBinders.get(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        Object binding = viewBindingInflater.invoke(inflater, parent, Boolean.FALSE);
        return new BindingViewHolder((ViewBinding) binding);
    }

    public final void submitItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Clearing before addAll keeps only the new items, and notifyDataSetChanged rebinds all
        // rows rather than only the changed ones.
        this.items.clear();
        this.items.addAll((Collection) list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The lambda's result is cast to Integer and null gives type 0. An item mapped to 3 makes
        // onCreateViewHolder use viewBinders.get(3).
        Integer viewType = (Integer) this.itemViewTypeProvider.invoke(this.items.get(position));
        if (viewType != null) {
            return viewType.intValue();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }
}
