/*
 * Adapts the Admob video ad view for Inmobi ads by supplying its own layout, clearing the media
 * controller callback after the parent resets, and restyling the ad button after the parent's gray
 * styling.
 */
package com.minezo.player.playerimpl;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.android.R;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.MediaController;

import app.base.ui.ViewUtils;

import app.common.util.DisplayUtils;

/**
 * Inmobi video player view.
 */
public class InmobiVideoPlayerView extends AdmobVideoPlayerView {

    public InmobiVideoPlayerView(Context context) {
        super(context);
        logTag = "InmobiVideoPlayerView";
    }

    @Override
    public void onAdReset() {
        AppMethodBeat.i(63495);
        super.onAdReset();
        // The callback is cleared after super.onAdReset so that a reset ad stops receiving
        // controller events; this is skipped when no controller exists.
        MediaController mediaController = this.mediaController;
        if (mediaController != null) {
            mediaController.setMediaControllerCallback(null);
        }
        AppMethodBeat.o(63495);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mint_inmobi_video_ad_layout;
    }

    @Override
    public void styleGrayButton() {
        AppMethodBeat.i(63497);
        super.styleGrayButton();
        adContainer.setVisibility(VISIBLE);
        // The 18dp corner radius is converted to pixels for the current screen density.
        ViewUtils.setRoundBackground(adButtonParent, adContainer.iconView, R.drawable.ad_btn, DisplayUtils.dp2px(18.0F));
        adButtonParent.setVisibility(VISIBLE);
        adButtonText.setTextAppearance(getContext(), R.style.ad_btn_style);
        AppMethodBeat.o(63497);

    }
}
