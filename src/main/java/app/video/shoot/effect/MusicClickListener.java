/*
 * Click handler for the music entry of the normal record fragment. When the clicked view is the
 * fragment's music view, it opens music selection with the current music and logs a "music" click.
 * Clicks on any other view only reach click tracking.
 */
package app.video.shoot.effect;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;

import common.router.DeepLinkRouter;

public final class MusicClickListener implements View.OnClickListener {
    public final RecordNormalFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordNormalFragment recordNormalFragment = this.fragment;
        int i = RecordNormalFragment.DEFAULT_FLAG;
        AppMethodBeat.i(43829);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordNormalFragment, "this$0");
        // A null view throws NullPointerException here, before any tracking.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        if (view == recordNormalFragment.musicView) {
            FragmentActivity activity = recordNormalFragment.getActivity();
            // Without a host activity the selection screen is not opened, but the click is still
            // logged below.
            if (activity != null) {
                MusicInfo musicInfo = recordNormalFragment.musicInfo;
                AppMethodBeat.i(35369);
                // musicInfo may be null and is passed as is.
                DeepLinkRouter.openMusicSelect(activity, "shoot_page", musicInfo, 0L, 1);
                AppMethodBeat.o(35369);
            }
            if (view == recordNormalFragment.musicView) {
                recordNormalFragment.reportClick("music");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43829);
    }

    public MusicClickListener(RecordNormalFragment recordNormalFragment) {
        this.fragment = recordNormalFragment;
    }
}
