/*
 * Function reference to BubbleMsgContentBinding.inflate, handed to SimpleBindingAdapter as its one
 * row inflater; invoke unboxes the three arguments and inflates a message row.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mobile.oneui.databinding.BubbleMsgContentBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ContentInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Single shared instance with no state, so BubbleExpandMsg reuses it for each adapter it
     * creates.
     */
    public static final ContentInflater instance = new ContentInflater();

    ContentInflater() {
        // Arity 3 matches the inflater, parent and attach flag of the referenced inflate method.
        super(
                3,
                BubbleMsgContentBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/mobile/oneui/databinding/BubbleMsgContentBinding;",
                0
        );
    }

    @Override
    public Object invoke(
            Object inflater,
            Object parent,
            Object attachToParent
    ) {
        return this.inflateContent(
                (LayoutInflater) inflater,
                (ViewGroup) parent,
                ((Boolean) attachToParent).booleanValue()
        );
    }

    public final BubbleMsgContentBinding inflateContent(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        return BubbleMsgContentBinding.inflate(
                inflater,
                parent,
                attachToParent
        );
    }
}
