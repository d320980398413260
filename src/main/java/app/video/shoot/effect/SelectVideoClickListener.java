/*
 * Click handler that moves from recording to video selection. It takes the host activity's intent
 * data, attaches the fragment's current music, opens video selection with source "record" and logs
 * a "select_video" click. Before the music is attached, it is marked to show lyrics if it has a
 * lyrics file path. When the host is not a BaseVideoEditingActivity, only click tracking runs.
 */
package app.video.shoot.effect;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.base.BaseIntentData;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;
import com.alnevia.video.upload.effects.music.MusicInfo;

import common.router.DeepLinkRouter;

public final class SelectVideoClickListener implements View.OnClickListener {
    public final RecordNormalFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordNormalFragment recordNormalFragment = this.fragment;
        int i = RecordNormalFragment.DEFAULT_FLAG;
        AppMethodBeat.i(43824);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordNormalFragment, "this$0");
        FragmentActivity activity = recordNormalFragment.getActivity();
        BaseVideoEditingActivity baseVideoEditingActivity = null;
        // Any other host, or no host, leaves this null and skips the whole flow.
        if (activity instanceof BaseVideoEditingActivity) {
            baseVideoEditingActivity = (BaseVideoEditingActivity) activity;
        }
        if (baseVideoEditingActivity != null) {
            BaseIntentData intentData = baseVideoEditingActivity.getIntentData();
            MusicInfo musicInfo = recordNormalFragment.musicInfo;
            if (musicInfo != null) {
                String lrcPath = musicInfo.getLrcPath();
                // Example: a null or "" lrcPath leaves showLrc unchanged, while any non-empty path
                // sets it to TRUE. It is never set back to FALSE here.
                if (!(lrcPath == null || lrcPath.length() == 0)) {
                    // This changes the fragment's own MusicInfo object, the same one attached to
                    // the intent data below.
                    musicInfo.setShowLrc(Boolean.TRUE);
                }
            }
            // A null musicInfo is stored as well.
            intentData.setMMusicInfo(recordNormalFragment.musicInfo);
            DeepLinkRouter.openVideoSelect(baseVideoEditingActivity, intentData, "record");
            // Logged after the open call, and only on the path where a video editing activity was
            // found.
            recordNormalFragment.reportClick("select_video");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(43824);
    }

    public SelectVideoClickListener(RecordNormalFragment recordNormalFragment) {
        this.fragment = recordNormalFragment;
    }
}
