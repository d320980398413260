/*
 * Handles a tap on the music button. When a track is loaded, it opens a
 * MusicOperationSelectFragment configured from the page's music info, lyric captions, clip type
 * and duration, with the page as the fragment's player controller. Clicks swallowed by beginClick
 * or by panel state 4 are only tracked.
 */
package app.video.effects.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicOperationSelectFragment;

import app.bus.EventBus;
import app.bus.TaggedValue;
import app.stats.music.MusicEventReporter;
import app.collage.state.MusicOperateBean;
import kotlin.jvm.internal.Intrinsics;

public final class MusicClickListener implements View.OnClickListener {
    public final EffectPreviewPage owner;

    public MusicClickListener(EffectPreviewPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if(EffectPreviewPage.beginClick(45613, this.owner)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(45613);
            return;
        }

        if(this.owner.panelState != null && this.owner.panelState.isAllowed(4)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(45613);
            return;
        }

        AppMethodBeat.i(45471);
        // With no music controller or no musicInfo nothing opens, but tracking and the trace close
        // still run.
        if((this.owner.musicController != null ? this.owner.musicController.musicInfo : null) != null) {
            EventBus.getInstance().post(new TaggedValue("rx_update_draw_rect", null));
            MusicOperationSelectFragment fragment = new MusicOperationSelectFragment();
            MusicEventReporter.getInstance().setMode(5);
            String lrcPath = this.owner.musicController != null && this.owner.musicController.musicInfo != null ? this.owner.musicController.musicInfo.getLrcPath() : null;

            // hasLrcCaption needs both a non-empty lyric path and a non-empty result from
            // getCaptions(1). For example, a lyric path with no such captions gives false.
            boolean hasLrcCaption = (!TextUtils.isEmpty(lrcPath) ?
                    this.owner.captionManager != null && !this.owner.captionManager.getCaptions(1).isEmpty() : false);

            // clipType sets two flags that are always opposite. A negative clipType makes the
            // fifth argument true and the last one false, and clipType 0 or more does the reverse.
            MusicOperateBean config = new MusicOperateBean((this.owner.musicController == null ?
                    null : this.owner.musicController.musicInfo),true, false, false, (this.owner.clipType < 0 ?
                    true : false), false, false, hasLrcCaption, this.owner.getDuration(), this.owner.clipType >= 0);
            FragmentManager fragmentManager = this.owner.fragmentManager;
            AppMethodBeat.i(43630);
            // fragmentManager must be non-null here, or the check throws before the fragment is
            // shown.
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(this.owner, "callback");
            Intrinsics.checkNotNullParameter(config, "musicOperateConfig");
            fragment.playerController = this.owner;
            fragment.musicOptions = config;
            // The dialog is shown under the tag "BaseDialogFragment", the same tag
            // SoundMixClickListener uses.
            fragment.showAsync(fragmentManager, "BaseDialogFragment");
            AppMethodBeat.o(43630);
        }

        AppMethodBeat.o(45471);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(45613);
    }
}
