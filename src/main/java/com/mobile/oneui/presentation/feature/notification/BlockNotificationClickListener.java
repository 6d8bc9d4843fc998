/*
 * Forwards a click on a blocked-app row to
 * BlockNotificationFragment.ItemAdapter.RowBinder.bindClick, with the fragment and BlockedApp
 * captured when the listener was built and the clicked view.
 */
package com.mobile.oneui.presentation.feature.notification;

import android.view.View;

import app.notify.model.BlockedApp;

public final class BlockNotificationClickListener implements View.OnClickListener {
    public final BlockNotificationFragment fragment;
    public final BlockedApp controller;

    public BlockNotificationClickListener(BlockNotificationFragment fragment, BlockedApp controller) {
        this.fragment = fragment;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        BlockNotificationFragment.ItemAdapter.RowBinder.bindClick(this.fragment, this.controller, v);
    }
}
