package com.alnevia.video.upload.effects.animatesticker;

import android.view.View;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.sticker.list.StickerListFragment;
import app.util.AppUtilsKt;
import app.util.NetCheckUtils;

/**
 * Click handler of the sticker list's retry text: with a network it shows the loading view and
 * fetches the sticker list (type 4) again; without one it only shows a toast and keeps the retry
 * view.
 */
public final class AnimateStickerListFragment$initListener$3 implements View.OnClickListener {
    public final StickerListFragment fragment;

    public AnimateStickerListFragment$initListener$3(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (NetCheckUtils.isNetworkAvailable()) {
            this.fragment.showLoading();
            this.fragment.mAssetManager.loadTemplates(4);
        } else {
            AppUtilsKt.showShortToastRes(R.string.no_network);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
