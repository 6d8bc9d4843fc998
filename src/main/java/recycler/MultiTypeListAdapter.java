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

/**
 * ListAdapter whose view types are indexes into viewBinders. Each inflater in that list builds the
 * binding for one type.
 */
public final class MultiTypeListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    private final SparseBooleanArray expandedPositions;
    private int lastPosition;
    private final Function3 viewHolderBinder;
    private final List viewBinders;
    private final Function1 itemViewTypeResolver;

    public MultiTypeListAdapter(List list, Function2 suspendFunction2, Function3 viewBindingInflater, Function2 suspendFunction22, Function1 resolver) {
        // The diff callback gets compareId plus the optional second comparer;
        // CompareIdDiffCallback decides which method uses which.
        super(new CompareIdDiffCallback(suspendFunction2, suspendFunction22));
        Intrinsics.checkNotNullParameter(list, "onBindViews");
        Intrinsics.checkNotNullParameter(suspendFunction2, "compareId");
        Intrinsics.checkNotNullParameter(viewBindingInflater, "onBindViewHolder");
        this.viewBinders = list;
        this.viewHolderBinder = viewBindingInflater;
        this.itemViewTypeResolver = resolver;
        this.expandedPositions = new SparseBooleanArray();
        this.lastPosition = -1;
    }

    /**
     * Default-argument constructor. Bit 8 replaces the second comparer with null and bit 16
     * replaces the resolver with null, so i10 = 24 drops both.
     */
    public MultiTypeListAdapter(List list, Function2 suspendFunction2, Function3 viewBindingInflater, Function2 suspendFunction22, Function1 resolver, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, suspendFunction2, viewBindingInflater, (i10 & 8) != 0 ? null : suspendFunction22, (i10 & 16) != 0 ? null : resolver);
    }

    public void bindItem(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        this.viewHolderBinder.invoke(holder.getBinding(), item, position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int i10) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is used directly as a list index. A type at or beyond viewBinders.size()
        // throws IndexOutOfBoundsException.
        Function3 viewBindingInflater = (Function3) this.viewBinders.get(i10);
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        // FALSE keeps the view detached from parent, because RecyclerView attaches it itself.
        Object objG = viewBindingInflater.invoke(from, parent, Boolean.FALSE);
        return new BindingViewHolder((ViewBinding) objG);
    }

    @Override
    public int getItemViewType(int i10) {
        int intValue;
        Function1 iViewBindingFactory = this.itemViewTypeResolver;
        // Without a resolver every item is type 0, so viewBinders needs at least one entry.
        if (iViewBindingFactory != null) {
            Object objB = getItem(i10);
            Intrinsics.checkNotNullExpressionValue(objB, "getItem(...)");
            // The resolver must return a Number, or the cast throws ClassCastException.
            intValue = ((Number) iViewBindingFactory.invoke(objB)).intValue();
        } else {
            intValue = 0;
        }
        return intValue;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        bindItem((BindingViewHolder) holder, i10);
    }

    /** Shows [list] in place of the current items; rows are diffed as with submitList. */
    public final void submitItems(List<T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        submitList(list);
    }
}
