package com.mobile.oneui.presentation.feature.dialog;

import android.view.LayoutInflater;

import app.ui.binding.CleanNowActivityBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * A function reference to CleanNowActivityBinding.inflate, used as the base activity's binding
 * factory. The single INSTANCE is shared by every activity.
 */
final class ActivityBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final ActivityBindingInflater INSTANCE = new ActivityBindingInflater();

    /**
     * Stores generated binding creator for dialog host activity.
     */
    ActivityBindingInflater() {
        // The arity of 1 and the JVM signature must match the one-argument inflate method that is
        // referenced.
        super(1, CleanNowActivityBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/mobile/oneui/databinding/CleanNowActivityBinding;", 0);
    }

    /**
     * Inflates clean-now activity binding from inflater supplied by base activity.
     *
     * @param inflater layout inflater supplied by base activity
     * @return generated binding inflated from clean-now activity layout
     */
    @Override
    public Object invoke(Object inflater) {
        return inflateBinding((LayoutInflater) inflater);
    }

    /**
     * Delegates one-argument binding creation to generated binding inflate method.
     *
     * @param inflater layout inflater supplied by base activity
     * @return generated binding inflated from clean-now activity layout
     */
    public final CleanNowActivityBinding inflateBinding(LayoutInflater inflater) {
        // A null inflater throws here, reporting the parameter as p0, before any inflation
        // happens.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return CleanNowActivityBinding.inflate(inflater);
    }
}
