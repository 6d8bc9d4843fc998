/*
 * Function adapter: casts its argument to DynamicScheme and returns MaterialDynamicColors.C1 for
 * it.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final /* synthetic */ class z3_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.C1((DynamicScheme) obj);
    }
}
