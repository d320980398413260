/*
 * Clicking the view clears every selection in the owning effect tab fragment, and the click is
 * then reported to Sensors Data auto-tracking.
 */
package com.alnevia.video.upload.effects.bratatro;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class EffectTabLayoutFragment$initView$1 implements View.OnClickListener {

    public final EffectTabLayoutFragment fragment;

    public EffectTabLayoutFragment$initView$1(EffectTabLayoutFragment effectTabLayoutFragment) {
        this.fragment = effectTabLayoutFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.clearSelections();
        // Runs after the clear, so the click is only tracked if clearSelections returns normally.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
