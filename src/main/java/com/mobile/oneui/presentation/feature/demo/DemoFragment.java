/*
 * Shows a snapping list of four string items with a page indicator. The adapter is created lazily
 * by DemoAdapterFactory, and setupViews wires it, a PagerSnapHelper and the indicator to the
 * binding's recyclerView.
 */
package com.mobile.oneui.presentation.feature.demo;

import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

import recycler.MultiTypeListAdapter;

import kotlin.collections.CollectionsKt;

public final class DemoFragment extends DemoBaseFragment {

    public DemoFragment() {
        super(com.mobile.oneui.presentation.feature.demo.DemoBindingInflater.INSTANCE);
    }

    /**
     * LazyKt.lazy in its default mode runs DemoAdapterFactory only on first access, so getAdapter
     * returns the same adapter on every call.
     */
    private final Lazy lazyAdapter = LazyKt.lazy(DemoAdapterFactory.INSTANCE);

    public final MultiTypeListAdapter getAdapter() {
        return (MultiTypeListAdapter) lazyAdapter.getValue();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        getBinding().recyclerView.setAdapter(getAdapter());

        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(getBinding().recyclerView);
        // The indicator gets the same SnapHelper that was just attached to the list.
        getBinding().indicator.attachToRecyclerView(getBinding().recyclerView, snapHelper);

        // The observer is registered before submitList, so the changes from submitting the four
        // items reach it.
        getAdapter().registerAdapterDataObserver(getBinding().indicator.getAdapterDataObserver());
        getAdapter().submitList(CollectionsKt.listOf(new String[]{"1", "2", "3", "4"}));
    }
}
