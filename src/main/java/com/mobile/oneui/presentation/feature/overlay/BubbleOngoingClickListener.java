/*
 * Click listener that keeps one ongoing model and passes it, with the clicked view, to
 * BubbleOngoing.ItemBinder.onItemIntentClick.
 */
package com.mobile.oneui.presentation.feature.overlay;

import android.view.View;

import app.notify.model.BaseModel;

/** Listener cho tiến trình */
public final class BubbleOngoingClickListener implements View.OnClickListener {
    /**
     * The model is fixed at creation, so a rebound row needs a new listener.
     */
    public final BaseModel.OngoingModel ongoingModel;

    public BubbleOngoingClickListener(BaseModel.OngoingModel ongoingModel) {
        this.ongoingModel = ongoingModel;
    }

    @Override
    public final void onClick(View v) {
        BubbleOngoing.ItemBinder.onItemIntentClick(ongoingModel, v);
    }
}
