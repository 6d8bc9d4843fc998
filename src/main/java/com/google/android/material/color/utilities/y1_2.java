/*
 * Function adapter: casts its argument to DynamicScheme and returns MaterialDynamicColors.o for
 * it.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final /* synthetic */ class y1_2 implements Function {
    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.o((DynamicScheme) obj);
    }
}
