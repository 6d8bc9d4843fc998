/*
 * Function adapter that holds one MaterialDynamicColors instance. On each apply it passes that
 * instance and the argument, cast to DynamicScheme, to the static MaterialDynamicColors.U.
 */
package com.google.android.material.color.utilities;

import java.util.function.Function;

public final /* synthetic */ class y_2 implements Function {
    public final MaterialDynamicColors a;

    public y_2(MaterialDynamicColors materialDynamicColors) {
        this.a = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.U(this.a, (DynamicScheme) obj);
    }
}
