/*
 * Wraps DemoFragmentBinding.inflate as a Kotlin three-argument function value, so DemoFragment can
 * pass it to its base class for building the view binding. invoke unboxes the arguments and calls
 * inflate, which checks the inflater first.
 */
package com.mobile.oneui.presentation.feature.demo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.DemoFragmentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to {@link DemoFragmentBinding#inflate}.
 */
final class DemoBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * DemoFragment's constructor passes this shared instance to DemoBaseFragment.
     */
    public static final DemoBindingInflater INSTANCE = new DemoBindingInflater();

    DemoBindingInflater() {
        // 3 matches the three arguments invoke accepts. The string is the JVM descriptor of the
        // referenced inflate method.
        super(3, DemoFragmentBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/mobile/oneui/databinding/DemoFragmentBinding;",
                0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // A null attachToParent throws NullPointerException on unboxing. Arguments of the wrong
        // type fail their casts with ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    public final DemoFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null inflater throws here with the name p0. parent is passed on unchecked.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return DemoFragmentBinding.inflate(inflater, parent, attachToParent);
    }
}
