package recycler;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * DiffUtil callback built from two comparers. compareId is required. The second may be null and
 * then falls back to compareId.
 */
public final class CompareIdDiffCallback extends DiffUtil.ItemCallback {
    private final Function2 compareId;
    private final Function2 payloadCompareId;

    public CompareIdDiffCallback(Function2 compareId, Function2 suspendFunction2) {
        super();
        Intrinsics.checkNotNullParameter(compareId, "compareId");
        this.compareId = compareId;
        this.payloadCompareId = suspendFunction2;
    }

    // uses the second comparer when one was given, else compareId
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        Function2 suspendFunction2 = this.payloadCompareId;
        if (suspendFunction2 == null) {
            suspendFunction2 = this.compareId;
        }
        // The comparer must return a Boolean. A null result throws NullPointerException when
        // unboxed.
        return (Boolean) suspendFunction2.invoke(oldItem, newItem);
    }

    // always uses compareId
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return (Boolean) this.compareId.invoke(oldItem, newItem);
    }
}
