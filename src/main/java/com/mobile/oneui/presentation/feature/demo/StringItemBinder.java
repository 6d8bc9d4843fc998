/*
 * Three-argument Kotlin function that DemoAdapterFactory hands to the adapter. It receives a view
 * binding, a String item and the item's index.
 */
package com.mobile.oneui.presentation.feature.demo;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringItemBinder extends Lambda implements Function3 {
    public static final StringItemBinder INSTANCE = new StringItemBinder();

    StringItemBinder() {
        // 3 is the arity, matching invoke's three arguments.
        super(3);
    }

    public final void bind(ViewBinding vb, String item, int index) {
        // A null binding or item throws before the cast. A binding of any other class fails the
        // cast with ClassCastException.
        Intrinsics.checkNotNullParameter(vb, "vb");
        Intrinsics.checkNotNullParameter(item, "item");
        BubbleMsgContentBinding it = (BubbleMsgContentBinding) vb;

    }

    @Override
    public Object invoke(Object vb, Object item, Object index) {
        // index must be a Number, and only its int value is passed on. The result is always
        // Unit.INSTANCE.
        bind((ViewBinding) vb, (String) item, ((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
