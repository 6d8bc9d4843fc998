/*
 * Compares two string items as a two-argument Kotlin function. invoke casts both to String, and
 * areEqual returns their equality.
 */
package com.mobile.oneui.presentation.feature.demo;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StringEquality extends Lambda implements Function2 {
    public static final StringEquality INSTANCE = new StringEquality();

    StringEquality() {
        super(2);
    }

    public final Boolean areEqual(String oi, String ni) {
        // A null argument throws NullPointerException, naming oi or ni, before any comparison.
        Intrinsics.checkNotNullParameter(oi, "oi");
        Intrinsics.checkNotNullParameter(ni, "ni");
        return Intrinsics.areEqual(oi, ni);
    }

    @Override
    public Object invoke(Object oldItem, Object newItem) {
        return areEqual((String) oldItem, (String) newItem);
    }
}
