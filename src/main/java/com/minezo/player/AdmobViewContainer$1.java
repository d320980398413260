package com.minezo.player;

import android.view.View;

/**
 * The close button of the compact ad card: the card goes away.
 */
public final class AdmobViewContainer$1 implements View.OnClickListener {
    public final AdmobViewContainer container;

    public AdmobViewContainer$1(AdmobViewContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.setVisibility(View.GONE);
    }
}
