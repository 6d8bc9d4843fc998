package recycler;

import androidx.recyclerview.widget.DiffUtil;

import functions.SuspendFunction2;

import runtime.Intrinsics;

/**
 * DiffUtil callback built from two comparers. compareId is required. The second may be null and
 * then falls back to compareId.
 */
public final class CompareIdDiffCallback extends DiffUtil.ItemCallback {
    private final SuspendFunction2 compareId;
    private final SuspendFunction2 payloadCompareId;

    public CompareIdDiffCallback(SuspendFunction2 compareId, SuspendFunction2 suspendFunction2) {
        super();
        Intrinsics.f(compareId, "compareId");
        this.compareId = compareId;
        this.payloadCompareId = suspendFunction2;
    }

    // uses the second comparer when one was given, else compareId
    @Override
    public boolean a(Object oldItem, Object newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        SuspendFunction2 suspendFunction2 = this.payloadCompareId;
        if (suspendFunction2 == null) {
            suspendFunction2 = this.compareId;
        }
        // The comparer must return a Boolean. A null result throws NullPointerException when
        // unboxed.
        return (Boolean) suspendFunction2.invoke(oldItem, newItem);
    }

    // always uses compareId
    @Override
    public boolean b(Object oldItem, Object newItem) {
        Intrinsics.f(oldItem, "oldItem");
        Intrinsics.f(newItem, "newItem");
        return (Boolean) this.compareId.invoke(oldItem, newItem);
    }
}
