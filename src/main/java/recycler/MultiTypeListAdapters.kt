/*
 * Provides factories shaped like constructor calls for MultiTypeListAdapter and
 * SimpleBindingAdapter. Each overload puts its arguments into the class's own constructor order
 * and passes null as the view-type function where all rows share one layout. Under this JvmName,
 * Java reaches them as static methods of MultiTypeListAdapters.
 */
@file:JvmName("MultiTypeListAdapters")

package recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Inflates one row type's binding: (inflater, parent, attachToParent). */
typealias BindingInflater<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

// Through these names a call reaches the classes' constructors, not the functions below.
private typealias ListAdapterClass<T> = MultiTypeListAdapter<T>
private typealias SimpleAdapterClass = SimpleBindingAdapter

/**
 * A list of rows of one or more types (the first inflater unless the adapter is given view
 * types): rows are the same item when [isItemTheSame], and are redrawn unless [isContentTheSame].
 */
fun <T : Any> MultiTypeListAdapter(
    viewBindings: List<BindingInflater<ViewBinding>>,
    isItemTheSame: (T, T) -> Boolean,
    onBind: (ViewBinding, T, Int) -> Unit,
    isContentTheSame: (T, T) -> Boolean
): MultiTypeListAdapter<T> = ListAdapterClass<T>(viewBindings, isItemTheSame, onBind, isContentTheSame, null)

/** The same, for rows of one binding type [VB], which [bind] receives typed. */
@JvmName("typedMultiTypeListAdapter")
fun <T : Any, VB : ViewBinding> MultiTypeListAdapter(
    bindingInflaters: List<BindingInflater<VB>>,
    itemAreContentsTheSame: (T, T) -> Boolean,
    bind: (VB, T, Int) -> Unit,
    itemAreItemsTheSame: (T, T) -> Boolean
): MultiTypeListAdapter<T> {
    // The cast is unchecked. It holds because every inflater given here returns VB; a binding of
    // another type would fail with ClassCastException at bind time.
    @Suppress("UNCHECKED_CAST")
    val typedBind: (ViewBinding, T, Int) -> Unit = { vb, item, position -> bind(vb as VB, item, position) }
    // Here the second argument is the content check and the fourth is the identity check, so they
    // are swapped into the constructor's order (identity second, content fourth), the reverse of
    // the other overloads. Its erased JVM signature matches the first overload's, hence its own
    // JvmName.
    return ListAdapterClass<T>(bindingInflaters, itemAreItemsTheSame, typedBind, itemAreContentsTheSame, null)
}

/** The same, with several row types: [getViewType] gives each item's index in [bindingInflaters]. */
@JvmName("viewTypeMultiTypeListAdapter")
fun <T : Any> MultiTypeListAdapter(
    bindingInflaters: List<BindingInflater<ViewBinding>>,
    areItemsTheSame: (T, T) -> Boolean,
    bind: (ViewBinding, T, Int) -> Unit,
    areContentsTheSame: (T, T) -> Boolean,
    getViewType: (T) -> Int
): MultiTypeListAdapter<T> =
    ListAdapterClass<T>(bindingInflaters, areItemsTheSame, bind, areContentsTheSame, getViewType)

/** A list the caller fills with submitItems: [viewType] gives each item's index in [bindingInflaters]. */
fun <T> SimpleBindingAdapter(
    bindingInflaters: List<BindingInflater<ViewBinding>>,
    onBind: (ViewBinding, T, Int) -> Unit,
    viewType: (T?) -> Int
): SimpleBindingAdapter = SimpleAdapterClass(bindingInflaters, onBind, viewType)
