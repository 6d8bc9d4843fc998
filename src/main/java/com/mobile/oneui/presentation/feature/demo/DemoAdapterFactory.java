package com.mobile.oneui.presentation.feature.demo;

import recycler.MultiTypeListAdapter;

import y9.a_2;

import z9.n_2;

/**
 * Every d() call builds a new adapter. DemoFragment keeps one through its delegate.
 */
final class DemoAdapterFactory extends n_2 implements a_2 {
    public static final DemoAdapterFactory INSTANCE = new DemoAdapterFactory();

    DemoAdapterFactory() {
        super(0);
    }

    @Override
    public final MultiTypeListAdapter d() {
        // All items share the single BubbleMsgInflater layout and are compared with StringEquality
        // and bound with StringItemBinder.
        return new MultiTypeListAdapter(
                m9.n_2.e(com.mobile.oneui.presentation.feature.demo.BubbleMsgInflater.INSTANCE),
                com.mobile.oneui.presentation.feature.demo.StringEquality.INSTANCE,
                com.mobile.oneui.presentation.feature.demo.StringItemBinder.INSTANCE,
                null,
                null,
                24,
                null);
    }
}
