package com.mobile.oneui.presentation.feature.demo;

import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.q_2;

import app.ui.binding.DemoFragmentBinding;

import l9.f_2;
import l9.g_2;

import recycler.MultiTypeListAdapter;

public final class DemoFragment extends DemoBaseFragment {

    public DemoFragment() {
        super(com.mobile.oneui.presentation.feature.demo.DemoBindingInflater.INSTANCE);
    }

    /**
     * getAdapter() reads the adapter through this holder, which is built from
     * DemoAdapterFactory.INSTANCE.
     */
    private final f_2 adapterDelegate$delegate = g_2.b(DemoAdapterFactory.INSTANCE);

    public final MultiTypeListAdapter getAdapter() {
        return (MultiTypeListAdapter) adapterDelegate$delegate.getValue();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        ((DemoFragmentBinding) getBinding()).recyclerView.setAdapter(getAdapter());

        SnapHelper snapHelper = new q_2();
        // The indicator receives the same RecyclerView and snap helper instance that are attached
        // here.
        snapHelper.attachToRecyclerView(((DemoFragmentBinding) getBinding()).recyclerView);
        ((DemoFragmentBinding) getBinding()).indicator.l(((DemoFragmentBinding) getBinding()).recyclerView, snapHelper);

        // Registered before submitList, so the indicator is notified of the first list of four
        // items.
        getAdapter().registerAdapterDataObserver(((DemoFragmentBinding) getBinding()).indicator.getAdapterDataObserver());
        getAdapter().submitList(m9.n_2.k(new String[]{"1", "2", "3", "4"}));
    }
}
