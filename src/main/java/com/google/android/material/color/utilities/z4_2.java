/*
 * Function adapter: casts its argument to DynamicScheme and returns MaterialDynamicColors.E0 for
 * it.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final /* synthetic */ class z4_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.E0((DynamicScheme) obj);
    }
}
