/*
 * ListAdapter that renders rows of several layouts through ViewBinding lambdas. The optional
 * resolver maps each item to a view type, which indexes viewBinders to pick the inflater;
 * viewHolderBinder then fills the binding with the item and its position. New lists go through
 * submitItems and are diffed by a CompareIdDiffCallback.
 */
package recycler;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTypeListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    private final SparseBooleanArray expandedPositions;
    private int lastPosition;
    private final Function3 viewHolderBinder;
    /**
     * Indexed by view type. Each entry is a Function3 that takes the inflater, the parent and a
     * boolean, and returns a ViewBinding.
     */
    private final List viewBinders;
    /**
     * May be null. Then every row is type 0, and viewBinders needs an entry at index 0.
     */
    private final Function1 itemViewTypeResolver;

    public MultiTypeListAdapter(List viewBinders, Function2 compareId, Function3 viewHolderBinder, Function2 compareContents, Function1 itemViewTypeResolver) {
        // This runs before the checks below, so a null compareId is reported by the check in
        // CompareIdDiffCallback.
        super(new CompareIdDiffCallback(compareId, compareContents));
        Intrinsics.checkNotNullParameter(viewBinders, "onBindViews");
        Intrinsics.checkNotNullParameter(compareId, "compareId");
        Intrinsics.checkNotNullParameter(viewHolderBinder, "onBindViewHolder");
        this.viewBinders = viewBinders;
        this.viewHolderBinder = viewHolderBinder;
        this.itemViewTypeResolver = itemViewTypeResolver;
        this.expandedPositions = new SparseBooleanArray();
        this.lastPosition = -1;
    }

    /**
     * Default-argument constructor. Bit 8 replaces the second comparer with null and bit 16
     * replaces the resolver with null, so mask = 24 drops both.
     */
    public MultiTypeListAdapter(List viewBinders, Function2 compareId, Function3 viewHolderBinder, Function2 compareContents, Function1 itemViewTypeResolver, int mask, DefaultConstructorMarker marker) {
        // For mask = 8 the resolver is kept and compareContents becomes null, so contents are
        // compared with compareId.
        this(viewBinders, compareId, viewHolderBinder, (mask & 8) != 0 ? null : compareContents, (mask & 16) != 0 ? null : itemViewTypeResolver);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        this.viewHolderBinder.invoke(holder.getBinding(), item, position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A view type with no entry at that index throws IndexOutOfBoundsException.
        Function3 viewBindingInflater = (Function3) this.viewBinders.get(viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        // The third argument is false. With generated ViewBinding inflate methods, this leaves
        // attaching the row to RecyclerView.
        Object binding = viewBindingInflater.invoke(inflater, parent, Boolean.FALSE);
        return new BindingViewHolder((ViewBinding) binding);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        Function1 resolver = this.itemViewTypeResolver;
        if (resolver != null) {
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            // The resolver must return a Number. For example, a result of 2 makes
            // onCreateViewHolder use viewBinders.get(2).
            viewType = ((Number) resolver.invoke(item)).intValue();
        } else {
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    /** Shows [list] in place of the current items; rows are diffed as with submitList. */
    public final void submitItems(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // ListAdapter diffs off the main thread, so getItem may still return old items right after
        // this returns.
        submitList(list);
    }
}
