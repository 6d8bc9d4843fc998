/*
 * Supplies the demo page's list adapter as a no-argument Kotlin function, wiring
 * BubbleMsgInflater, StringEquality and StringItemBinder into a MultiTypeListAdapter.
 */
package com.mobile.oneui.presentation.feature.demo;

import recycler.MultiTypeListAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Every invoke() call builds a new adapter. DemoFragment keeps one through its delegate.
 */
final class DemoAdapterFactory extends Lambda implements Function0 {
    public static final DemoAdapterFactory INSTANCE = new DemoAdapterFactory();

    DemoAdapterFactory() {
        // 0 is the function's arity, matching invoke taking no arguments.
        super(0);
    }

    @Override
    public final MultiTypeListAdapter invoke() {
        // The inflater list has exactly one entry, BubbleMsgInflater. The null and 24 arguments go
        // to MultiTypeListAdapter unchanged.
        return new MultiTypeListAdapter(
                CollectionsKt.listOf(com.mobile.oneui.presentation.feature.demo.BubbleMsgInflater.INSTANCE),
                com.mobile.oneui.presentation.feature.demo.StringEquality.INSTANCE,
                com.mobile.oneui.presentation.feature.demo.StringItemBinder.INSTANCE,
                null,
                null,
                24,
                null);
    }
}
