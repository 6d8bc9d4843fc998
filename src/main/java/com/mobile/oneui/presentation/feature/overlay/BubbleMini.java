/*
 * Small floating bubble that stays clickable and reacts to long touches, on top of the draggable
 * frame layout it extends.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.content.Context;
import android.util.AttributeSet;

import app.floating.DraggableFrameLayout;

public final class BubbleMini extends DraggableFrameLayout {

    public BubbleMini(
            Context context,
            AttributeSet attrs
    ) {
        super(
                context,
                attrs
        );
    }

    @Override
    public void initView() {

        this.setClickable(true);

        this.setSupportLongTouch(true);
    }
}
