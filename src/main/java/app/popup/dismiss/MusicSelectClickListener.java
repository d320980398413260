/*
 * On tap, opens the music selection route through ARouter, then closes the owning FavoritePopup,
 * recording the click last.
 */
package app.popup.dismiss;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class MusicSelectClickListener implements View.OnClickListener {
    public final FavoritePopup popup;

    public MusicSelectClickListener(FavoritePopup favoritePopup) {
        this.popup = favoritePopup;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(39978);
        FavoritePopup favoritePopup = this.popup;
        Intrinsics.checkNotNullParameter(favoritePopup, "this$0");
        AppMethodBeat.i(35377);
        // The extras are fixed: source audio_page, videoDuration 0, apply_record true and page 2.
        // Navigation is requested before dismiss runs.
        ARouter.getInstance().build("/app/music_select").withString("source", "audio_page").withLong("videoDuration", 0).withBoolean("apply_record", true).withInt("page", 2).navigation();
        AppMethodBeat.o(35377);
        favoritePopup.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(39978);
    }
}
