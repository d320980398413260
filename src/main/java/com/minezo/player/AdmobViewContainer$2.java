package com.minezo.player;

import android.view.View;

/**
 * The replay button of the ad's end card: the ad plays again.
 */
public final class AdmobViewContainer$2 implements View.OnClickListener {
    public final AdmobViewContainer container;

    public AdmobViewContainer$2(AdmobViewContainer container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        if (container.listener != null) {
            container.listener.replay();
        }
    }
}
