/*
 * DiffUtil item callback driven by two Kotlin lambdas. compareId decides whether an old and a new
 * entry are the same item, and the optional compareContents decides whether that item's content is
 * unchanged. Without compareContents, any pair that matches by id also counts as unchanged, so
 * DiffUtil reports no content change for it.
 */
package recycler;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CompareIdDiffCallback extends DiffUtil.ItemCallback {
    private final Function2 compareId;
    /**
     * May be null; the constructor null-checks only compareId.
     */
    private final Function2 compareContents;

    public CompareIdDiffCallback(Function2 compareId, Function2 compareContents) {
        super();
        Intrinsics.checkNotNullParameter(compareId, "compareId");
        this.compareId = compareId;
        this.compareContents = compareContents;
    }

    // uses the second comparer when one was given, else compareId
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        Function2 comparer = this.compareContents;
        if (comparer == null) {
            comparer = this.compareId;
        }
        // The result is cast to Boolean and unboxed, so a lambda that returns null throws here.
        return (Boolean) comparer.invoke(oldItem, newItem);
    }

    // always uses compareId
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return (Boolean) this.compareId.invoke(oldItem, newItem);
    }
}
