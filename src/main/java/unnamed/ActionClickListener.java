/*
 * Click handler whose integer action picks one of three behaviours, each casting the target to an
 * OverlayEffectController. Actions 0 and 2 do the same thing: they ignore rapid clicks, then open
 * the music selector unless the controller's item checker allows position 4. Action 1 applies the
 * same checks, but instead opens a music operation dialog for the loaded track, built from a
 * MusicOperateBean that describes the controller's state. Each path reports the click to
 * SensorsDataAutoTrackHelper and closes its AppMethodBeat section before returning. Any other
 * action value throws.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.MusicInfo;
import com.alnevia.video.upload.effects.music.MusicOperationSelectFragment;

import app.base.reddot.RedDotManager;
import app.collage.edit.OverlayEffectController;
import app.caption.edit.CaptionController;
import app.music.edit.MusicTrackController;
import app.collage.state.MusicOperateBean;
import app.cache3.EventMessage;
import app.cache3.RxBus;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Must be an OverlayEffectController for all three actions, because every branch casts it
     * without checking.
     */
    public final Object target;
    // selects which click handler runs
    public final int action;

    public ActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        // Starts true and is cleared only when the track has no lyric path or the caption manager
        // holds no type-1 captions.
        boolean hasLyricCaptions = true;
        if (i != 0) {
            MusicInfo musicInfo = null;
            if (i != 1) {
                if (i == 2) {
                    OverlayEffectController controller = (OverlayEffectController) this.target;
                    // Every AppMethodBeat.i id must be matched by AppMethodBeat.o with the same
                    // id, so each early return closes its section first.
                    AppMethodBeat.i(34050);
                    if (OverlayEffectController.isRapidClick(controller)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        AppMethodBeat.o(34050);
                        return;
                    }
                    OverlayEffectController.ItemChecker itemChecker = controller.itemChecker;
                    // A null checker does not block the selector; only a checker that allows
                    // position 4 does.
                    if (!(itemChecker != null && itemChecker.isPositionAllowed(4))) {
                        OverlayEffectController.openMusicSelector(controller);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(34050);
                    return;
                } else {
                    // Any action other than 0, 1 or 2 fails here with a NullPointerException.
                    throw null;
                }
            } else {
                OverlayEffectController self = (OverlayEffectController) this.target;
                AppMethodBeat.i(35031);
                if (OverlayEffectController.isRapidClick(self)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AppMethodBeat.o(35031);
                    return;
                }
                OverlayEffectController.ItemChecker itemChecker2 = self.itemChecker;
                if (!(itemChecker2 != null && itemChecker2.isPositionAllowed(4))) {
                    // These nested sections close in reverse order after the dialog block, whether
                    // or not the dialog opens.
                    AppMethodBeat.i(37138);
                    Objects.requireNonNull(self);
                    AppMethodBeat.i(36990);
                    MusicTrackController musicTrackController = self.musicManager;
                    // Without a music controller or loaded musicInfo, the click is only tracked
                    // and no dialog appears.
                    if ((musicTrackController == null ? null : musicTrackController.musicInfo) != null) {
                        RxBus.getInstance().post(new EventMessage("rx_update_draw_rect", null));
                        MusicOperationSelectFragment newInstance = new MusicOperationSelectFragment();
                        RedDotManager.Companion.getInstance().markClicked(5);
                        MusicTrackController musicTrackController2 = self.musicManager;
                        // For example, a lyric path "a.lrc" plus at least one type-1 caption keeps
                        // hasLyricCaptions true. An empty or null path, or no such captions, sets
                        // it to false.
                        if (!TextUtils.isEmpty((musicTrackController2 == null || (musicInfo = musicTrackController2.musicInfo) == null) ? null : musicInfo.getLrcPath())) {
                            CaptionController captionController = self.captionManager;
                            if (!(captionController == null ? false : !((ArrayList) captionController.getCaptionsByType(1)).isEmpty())) {
                                hasLyricCaptions = false;
                            }
                        } else {
                            hasLyricCaptions = false;
                        }
                        // With effectType -1, noEffect is true and the bean's last argument is
                        // false; with effectType 0 or more, both flip.
                        boolean noEffect = !(self.effectType >= 0);
                        MusicTrackController musicTrackController3 = self.musicManager;
                        MusicOperateBean musicOperateBean = new MusicOperateBean(musicTrackController3 != null ? musicTrackController3.musicInfo : null, true, false, false, noEffect, false, false, hasLyricCaptions, self.getTimelineDuration(), self.effectType >= 0);
                        FragmentManager parentFragmentManager = self.fragmentManager;
                        AppMethodBeat.i(34625);
                        // These checks throw if the fragment manager is null, so the dialog is
                        // never shown without a host.
                        Intrinsics.checkNotNullParameter(parentFragmentManager, "fragmentManager");
                        Intrinsics.checkNotNullParameter(self, "callback");
                        Intrinsics.checkNotNullParameter(musicOperateBean, "musicOperateConfig");
                        // The callback and options are assigned before showDialog so the dialog
                        // can read them once it is shown.
                        newInstance.playerController = self;
                        newInstance.musicOptions = musicOperateBean;
                        newInstance.showDialog(parentFragmentManager, "BaseDialogFragment");
                        AppMethodBeat.o(34625);
                    }
                    AppMethodBeat.o(36990);
                    AppMethodBeat.o(37138);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(35031);
                return;
            }
        } else {
            // Action 0 behaves exactly like action 2.
            OverlayEffectController controller = (OverlayEffectController) this.target;
            AppMethodBeat.i(37124);
            if (OverlayEffectController.isRapidClick(controller)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.o(37124);
                return;
            }
            OverlayEffectController.ItemChecker itemChecker3 = controller.itemChecker;
            if (!(itemChecker3 != null && itemChecker3.isPositionAllowed(4))) {
                OverlayEffectController.openMusicSelector(controller);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.o(37124);
        }
    }
}
