/*
 * Forwards a click on one donate row to DonateFragment.ItemAdapter.RowBinder.bindClick, passing
 * the row's IncludedBinding and fragment, captured at construction, together with the clicked
 * view.
 */
package com.mobile.oneui.presentation.feature.donate;

import android.view.View;

import donation.IncludedBinding;

public final class DonateClickListener implements View.OnClickListener {
    public final IncludedBinding controller;
    public final DonateFragment fragment;

    public DonateClickListener(IncludedBinding controller, DonateFragment fragment) {
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DonateFragment.ItemAdapter.RowBinder.bindClick(this.controller, this.fragment, v);
    }
}
