/*
 * Builds a dialog of music actions (play, pause, crop, change, remove, volume and three lyrics
 * actions). It hides each action whose show flag in musicOptions is false, then turns each tap
 * into at most one call on playerController before dismissing itself. musicOptions must be set
 * before the views are built for any action to be hidden, and a null playerController reduces
 * every tap to a dismiss and a click track. Change opens the music picker and crop opens a
 * MusicEditDialog whose destruction calls the controller back. Change and remove also pause the
 * shared AudioPlayer, and change, crop and remove each report a click to CollageTracker.
 */
package com.alnevia.video.upload.effects.music;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.funnypuri.client.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.music.edit.MusicEditDialog;

import nav.core.page.open.route.util.ext.NavigationHelper;
import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.dialog.BaseDialogFragment;
import app.video.upload.UploadEventListener;
import app.music.edit.AudioPlayer;
import app.collage.list.CollageTracker;
import app.collage.state.MusicOperateBean;
import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Objects;

/**
 * Implements View.OnClickListener itself, so one onClick serves every action view.
 */
public final class MusicOperationSelectFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Show flags, music info, video duration and collage flag for this dialog. When null, every
     * action stays visible, no impression is sent, and change and crop pass a null music info.
     */
    public MusicOperateBean musicOptions;
    /**
     * Receives the action callbacks. Every call site checks it for null, including the edit
     * dialog's dismiss listener, which reads it only when that dialog is destroyed.
     */
    public UploadEventListener playerController;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music_operation_select;
    }

    @Override
    public void initViews(View view) {
        AppMethodBeat.i(34612);
        // Throws at once if the framework passes a null view, before any field is read.
        Intrinsics.checkNotNullParameter(view, "contentView");
        MusicOperateBean musicOperateBean = this.musicOptions;
        if (musicOperateBean != null) {
            // A hidden option also gives up its space. These flags
            // only hide options and never re-show one.
            if (!musicOperateBean.showVolume) {
                View volumeView = view.findViewById(R.id.tv_volume);
                // The Kotlin check throws if the layout lacks this id, so every option that can be
                // hidden must exist in dialog_music_operation_select.
                Intrinsics.checkNotNullExpressionValue(volumeView, "contentView.findViewById<View>(R.id.tv_volume)");
                volumeView.setVisibility(View.GONE);
            }
            if (!musicOperateBean.showPlay) {
                View playView = view.findViewById(R.id.tv_play);
                Intrinsics.checkNotNullExpressionValue(playView, "contentView.findViewById<View>(R.id.tv_play)");
                playView.setVisibility(View.GONE);
            }
            if (!musicOperateBean.showPause) {
                View pauseView = view.findViewById(R.id.tv_pause);
                Intrinsics.checkNotNullExpressionValue(pauseView, "contentView.findViewById<View>(R.id.tv_pause)");
                pauseView.setVisibility(View.GONE);
            }
            if (!musicOperateBean.showCrop) {
                View cropView = view.findViewById(R.id.tv_crop);
                Intrinsics.checkNotNullExpressionValue(cropView, "contentView.findViewById<View>(R.id.tv_crop)");
                cropView.setVisibility(View.GONE);
            }
            if (!musicOperateBean.showLyricsShow) {
                View lyricsShowView = view.findViewById(R.id.tv_lyrics_show);
                Intrinsics.checkNotNullExpressionValue(lyricsShowView, "contentView.findViewById\u2026iew>(R.id.tv_lyrics_show)");
                lyricsShowView.setVisibility(View.GONE);
            }
            if (!musicOperateBean.showLyricsHide) {
                View lyricsHideView = view.findViewById(R.id.tv_lyrics_hide);
                Intrinsics.checkNotNullExpressionValue(lyricsHideView, "contentView.findViewById\u2026iew>(R.id.tv_lyrics_hide)");
                lyricsHideView.setVisibility(View.GONE);
            }
            if (!musicOperateBean.showLyricsEdit) {
                View lyricsEditView = view.findViewById(R.id.tv_lyrics_edit);
                Intrinsics.checkNotNullExpressionValue(lyricsEditView, "contentView.findViewById\u2026iew>(R.id.tv_lyrics_edit)");
                lyricsEditView.setVisibility(View.GONE);
            }
            if (musicOperateBean.isCollage) {
                // report the collage music impression
                Objects.requireNonNull(CollageTracker.INSTANCE);
                AppMethodBeat.i(36659);
                AppMethodBeat.i(24832);
                // The impression carries an empty property map.
                HashMap map = new HashMap<>();
                AppMethodBeat.o(24832);
                AppMethodBeat.i(24848);
                // The wrapper's reportEnabled flag is read once here and passed to the event as
                // its twelfth constructor argument.
                boolean reportRealtime = SensorsDataWrapper.getInstance().reportEnabled;
                AppMethodBeat.o(24848);
                AppMethodBeat.i(25261);
                ReportEvent event = new ReportEvent("imp_collage_music", map, null, null, null, null, null, null, false, false,
                        true, reportRealtime, false, false);
                // Cleared after construction, so this impression is queued rather than sent at
                // once.
                event.instant = false;
                // The two numbers passed with the event are the opening marks above that have no o
                // call of their own.
                TraceHelper.reportAndEnd(25261, event, 36659);
            }
        }
        // Listeners go on all nine views, hidden or not. A GONE view receives no taps, so a hidden
        // action never fires. Each id must exist in the layout, or the call throws a
        // NullPointerException.
        view.findViewById(R.id.tv_play).setOnClickListener(this);
        view.findViewById(R.id.tv_pause).setOnClickListener(this);
        view.findViewById(R.id.tv_crop).setOnClickListener(this);
        view.findViewById(R.id.tv_change).setOnClickListener(this);
        view.findViewById(R.id.tv_remove).setOnClickListener(this);
        view.findViewById(R.id.tv_volume).setOnClickListener(this);
        view.findViewById(R.id.tv_lyrics_show).setOnClickListener(this);
        view.findViewById(R.id.tv_lyrics_hide).setOnClickListener(this);
        view.findViewById(R.id.tv_lyrics_edit).setOnClickListener(this);
        AppMethodBeat.o(34612);
    }

    @Override
    public void onClick(View view) {
        // The switch key comes from TraceHelper, which receives the view and this method's trace
        // number 34619, matched by the o call at the end.
        int id = TraceHelper.getViewId(34619, view, "v");
        switch (id) {
            case R.id.tv_change: {
                // Without a fragment manager or an activity, navigation is skipped, but the dialog
                // is still dismissed and the click reported.
                if (getFragmentManager() != null) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        MusicOperateBean musicOperateBean = this.musicOptions;
                        // The controller is paused only when the pause action was offered. A null
                        // musicOptions skips the pause.
                        if (musicOperateBean != null && musicOperateBean.showPause) {
                            UploadEventListener controller = this.playerController;
                            if (controller != null) {
                                controller.onPause();
                            }
                        }
                        MusicOperateBean options = this.musicOptions;
                        // With no options, the picker gets a null music info and a video duration
                        // of 0. The last argument is always 1.
                        NavigationHelper.openMusicSelect(activity, "shoot_page_change", options != null ? options.musicInfo : null,
                                options != null ? options.videoDuration : 0L, 1);
                        AudioPlayer audioPlayer = AudioPlayer.getInstance();
                        Intrinsics.checkNotNullExpressionValue(audioPlayer, "AudioPlayer.getInstance()");
                        // The shared AudioPlayer is paused separately from the controller, and
                        // only if it reports that it is playing.
                        if (audioPlayer.isPlaying()) {
                            AudioPlayer.getInstance().pause();
                        }
                    }
                }
                dismissSafely();
                CollageTracker.INSTANCE.reportClickMusic("replace");
                break;
            }
            case R.id.tv_crop: {
                // Without a fragment manager, neither onPause nor onCancel is sent and no edit
                // dialog is shown. Only the dismiss and the report run.
                if (getFragmentManager() != null) {
                    MusicOperateBean musicOperateBean = this.musicOptions;
                    if (musicOperateBean != null && musicOperateBean.showPause) {
                        UploadEventListener pausingController = this.playerController;
                        if (pausingController != null) {
                            pausingController.onPause();
                        }
                    }
                    // onCancel is sent whether or not onPause was sent just above.
                    UploadEventListener controller = this.playerController;
                    if (controller != null) {
                        // Paired with onShow (edit end) in the dismiss listener below. The pair is
                        // only set up when the edit dialog is actually shown.
                        controller.onCancel();
                    }
                    MusicEditDialog dialog = new MusicEditDialog();
                    MusicOperateBean options = this.musicOptions;
                    dialog.setMusicInfo(options != null ? options.musicInfo : null);
                    dialog.source = "shoot_page_change";
                    MusicOperateBean currentOptions = this.musicOptions;
                    // True only when options are present and the pause action is hidden. For
                    // example, showPause false gives true, while showPause true or no options
                    // gives false.
                    dialog.restoreOnDismiss = currentOptions != null && !currentOptions.showPause;
                    // Runs when the edit dialog is destroyed, after this dialog has already been
                    // dismissed. It reads playerController from this fragment at that moment.
                    dialog.dismissListener = new BaseDialogFragment.DismissListener() {
                        @Override
                        public final void onFragmentDestroyed(DialogFragment dialogFragment) {
                            AppMethodBeat.i(34385);
                            UploadEventListener listener = MusicOperationSelectFragment.this.playerController;
                            if (listener != null) {
                                listener.onShow();
                            }
                            AppMethodBeat.o(34385);
                        }
                    };
                    // dismissSafely below runs right after this show request, not after the edit
                    // dialog appears.
                    dialog.showAsync(getFragmentManager(), "BaseDialogFragment");
                }
                dismissSafely();
                CollageTracker.INSTANCE.reportClickMusic("edit");
                break;
            }
            // Lyrics edit maps to onUpdate. Like hide, show, pause, play and volume below, it
            // makes one controller call, dismisses and sends no CollageTracker report.
            case R.id.tv_lyrics_edit: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onUpdate();
                }
                dismissSafely();
                break;
            }
            case R.id.tv_lyrics_hide: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onHide();
                }
                dismissSafely();
                break;
            }
            case R.id.tv_lyrics_show: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onPrepare();
                }
                dismissSafely();
                break;
            }
            case R.id.tv_pause: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onPause();
                }
                dismissSafely();
                break;
            }
            case R.id.tv_play: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onResume();
                }
                dismissSafely();
                break;
            }
            // Remove sends onFinish first, then pauses the shared AudioPlayer if it is playing,
            // and only then dismisses.
            case R.id.tv_remove: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onFinish();
                }
                AudioPlayer audioPlayer = AudioPlayer.getInstance();
                Intrinsics.checkNotNullExpressionValue(audioPlayer, "AudioPlayer.getInstance()");
                if (audioPlayer.isPlaying()) {
                    AudioPlayer.getInstance().pause();
                }
                dismissSafely();
                CollageTracker.INSTANCE.reportClickMusic("remove");
                break;
            }
            // Volume maps to onVerify.
            case R.id.tv_volume: {
                UploadEventListener controller = this.playerController;
                if (controller != null) {
                    controller.onVerify();
                }
                dismissSafely();
                break;
            }
            // Unmatched ids skip the dismiss and go straight to the click tracking below.
            default:
                break;
        }
        // Runs after every branch, so each click is tracked once, after the dialog has been asked
        // to dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(34619);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.i(34649);
        super.onDestroyView();
        // the view cache is empty, so clearing it does nothing
        AppMethodBeat.i(34647);
        AppMethodBeat.o(34647);
        AppMethodBeat.o(34649);
    }
}
