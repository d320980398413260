package com.alnevia.topic.ui.view;

import android.view.View;

import app.topic.favorite.FavoredPopup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the music selection route with fixed extras, then closes the popup.
 */
public final class FavoredPopupWindowInitViewListener implements View.OnClickListener {
    public final FavoredPopup popup;

    public FavoredPopupWindowInitViewListener(FavoredPopup favoredPopup) {
        this.popup = favoredPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(29905);
        AppMethodBeat.i(25200);
        // The route and extra keys must match what the receiving page reads. Renaming one here
        // silently changes what that page gets.
        ARouter.getInstance().build("/app/music_select").withString("source", "audio_page").withLong("videoDuration", 0L).withBoolean("apply_record", true).withInt("page", 2).navigation();
        AppMethodBeat.o(25200);
        this.popup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(29905);
    }
}
