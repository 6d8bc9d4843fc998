/*
 * Click listener that forwards clicks to the dismiss handler, passing the whole BubbleOngoing host
 * rather than a single item model.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

/** Listener gọi ItemBinder.onDismissClick cho BubbleOngoing. */
public final class BubbleOngoingHostClickListener implements View.OnClickListener {
    public final BubbleOngoing ongoing;

    public BubbleOngoingHostClickListener(BubbleOngoing ongoing) {
        this.ongoing = ongoing;
    }

    @Override
    public final void onClick(View view) {
        BubbleOngoing.ItemBinder.onDismissClick(ongoing, view);
    }
}
