/*
 * Wraps BubbleMsgContentBinding.inflate as a Kotlin three-argument function value. invoke unboxes
 * its Object arguments and forwards them to inflate, which checks the inflater before delegating
 * to the binding class.
 */
package com.mobile.oneui.presentation.feature.demo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to {@link BubbleMsgContentBinding#inflate}.
 */
final class BubbleMsgInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * DemoAdapterFactory places this shared instance in the adapter's inflater list.
     */
    public static final BubbleMsgInflater INSTANCE = new BubbleMsgInflater();

    BubbleMsgInflater() {
        // 3 matches the three arguments invoke accepts. The string is the JVM descriptor of the
        // referenced inflate method.
        super(3, BubbleMsgContentBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/mobile/oneui/databinding/BubbleMsgContentBinding;",
                0);
    }

    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        // A null attachToParent throws NullPointerException on unboxing, and an argument of the
        // wrong type fails its cast with ClassCastException.
        return inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

    public final BubbleMsgContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null inflater throws here with the name p0. parent is not checked before it is passed
        // on.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return BubbleMsgContentBinding.inflate(inflater, parent, attachToParent);
    }
}
