/*
 * Draggable frame layout that stays in place. Its setup hook turns off moving and the touch
 * animation and makes it clickable, whereas BubbleSmall turns on long touch.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.content.Context;
import android.util.AttributeSet;

import app.floating.DraggableFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BubbleTrash extends DraggableFrameLayout {
    public BubbleTrash(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void initView() {
        setSupportMove(false);
        setSupportAnimationWhenTouch(false);
        setClickable(true);
    }
}
