/*
 * Forwards a click on a choose-app row to ChooseAppFragment.Companion.onItemClick with the
 * captured item, fragment and position plus the clicked view. The position is final, so it is the
 * value given when the listener was built.
 */
package com.mobile.oneui.presentation.feature.notification;

import android.view.View;

import app.notify.model.ChooseAppModel;

public final class ChooseAppClickListener implements View.OnClickListener {
    public final ChooseAppModel item;
    public final ChooseAppFragment fragment;
    public final int position;

    public ChooseAppClickListener(ChooseAppModel item, ChooseAppFragment fragment, int position) {
        this.item = item;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChooseAppFragment.Companion.onItemClick(this.item, this.fragment, this.position, v);
    }
}
