/*
 * Shows a dialog where the user picks a trim range of a music track while it plays. On confirm it
 * reports a cut_music event, then either keeps the earlier cut file or cuts the range into a new
 * .m4a file. setMusicInfo must run before initViews, which dismisses the dialog when musicInfo is
 * null. initViews records the starting cut path and trim bounds, and the seek-bar listener writes
 * each new range into musicInfo. On confirm, cutFile starts the convertor, whose onProgress and
 * onFinish callbacks update the progress dialog and close this one. onDismiss then posts musicInfo
 * while cutConfirmed is still true.
 */
package com.alnevia.video.upload.effects.music.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.meicam.sdk.NvsStreamingContext;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.downloadAndSave.DownloadProcessFragment;
import com.alnevia.video.upload.effects.music.MusicInfo;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.dialog.BaseDialogFragment;
import app.util.DateUtils2;
import app.image.loader.StreamingContextHolder;
import app.download.task.AppUtils;
import app.music.edit.AudioPlayer;
import app.music.edit.touch.DialogDismissListener;
import app.trace.util.TraceHelper;
import common.core.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import miui.common.log.LogRecorder;

public class MusicEditDialog extends BaseDialogFragment implements View.OnClickListener, AudioPlayer.PlayerListener, NvsMediaFileConvertor.MeidaFileConvertorCallback {

    public CutMusicView cutMusicView;
    public DownloadProcessFragment progressFragment;
    public NvsStreamingContext streamingContext;
    public NvsMediaFileConvertor fileConvertor;
    public MusicInfo musicInfo;
    /**
     * Captured in initViews before any edit: the path restores the cut file when nothing is
     * converted, and the two bounds are what hasTrimChanged compares against.
     */
    public String originalCutFilePath;
    public long originalTrimIn;
    public long originalTrimOut;
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Set by onPause only when it paused a playing preview, so onResume restarts playback only in
     * that case.
     */
    public boolean wasPlayingBeforePause;
    /**
     * Set on confirm and cleared only when conversion fails; onDismiss posts musicInfo only while
     * it is true.
     */
    public boolean cutConfirmed;
    /**
     * Nothing in this class assigns it; it is sent as the source value of the cut_music event.
     */
    public String source;
    /**
     * The player previewing the track, set once the dialog starts playing it.
     */
    public AudioPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music_edit;
    }

    @Override
    public void initViews(View root) {
        AppMethodBeat.i(23214);
        cutMusicView = root.findViewById(R.id.cut_music_view);
        startTimeView = root.findViewById(R.id.trim_start_time);
        endTimeView = root.findViewById(R.id.trim_end_time);
        root.findViewById(R.id.iv_confirm).setOnClickListener(this);
        if (null == musicInfo) {
            LogRecorder.d(6, "MusicEditDialog", "music info not exist in bundle");
            dismissSafely();
            AppMethodBeat.o(23214);
            return;
        }
        // The previous cut path is saved and then cleared, so while editing musicInfo has no cut
        // file; confirm either puts the saved path back or sets the new output path in onFinish.
        originalCutFilePath = musicInfo.getCutFilePath();
        musicInfo.setCutFilePath(null);
        originalTrimIn = musicInfo.getTrimIn();
        originalTrimOut = musicInfo.getTrimOut();
        // Each range change writes both bounds into musicInfo, so the confirm report,
        // hasTrimChanged and the cut all use the latest range; only user drags seek playback to
        // the new start and move the indicator there.
        cutMusicView.setOnSeekBarChangedListener(new BaseCutMusicViewListener(this) {
            @Override
            public void onSeekBarChanged(boolean fromUser, long trimIn, long trimOut) {
                AppMethodBeat.i(23167);
                if (musicInfo != null) {
                    musicInfo.setTrimIn(trimIn);
                    musicInfo.setTrimOut(trimOut);
                }
                if (fromUser) {
                    AudioPlayer.getInstance().seek(trimIn);
                    cutMusicView.setIndicator(trimIn);
                }
                AppMethodBeat.o(23167);
            }
        });
        AudioPlayer.getInstance().addListener(this);
        // Deferred with post so the labels and range are set after the view has been attached and
        // laid out, using the trim already in musicInfo.
        cutMusicView.post(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(23191);
                MusicEditDialog.updateTrimTimeTexts(MusicEditDialog.this, musicInfo.getTrimIn(), musicInfo.getTrimOut());
                cutMusicView.setTrimRange(musicInfo.getDuration(), musicInfo.getTrimIn(), musicInfo.getTrimOut());
                cutMusicView.invalidate();
                AppMethodBeat.o(23191);
            }
        });
        // Preview begins as soon as the views are bound, playing the track held in musicInfo.
        player = AudioPlayer.getInstance();
        AudioPlayer.getInstance().setMusic(musicInfo);
        AudioPlayer.getInstance().start();
        AppMethodBeat.o(23214);
    }

    /**
     * Compares the current bounds with those captured in initViews; for example, an original range
     * of 0 to 15000 now at 2000 to 15000 returns true, and dragging back to 0 returns false.
     */
    public final boolean hasTrimChanged() {
        AppMethodBeat.i(23760);
        if (originalTrimIn != musicInfo.getTrimIn() || originalTrimOut != musicInfo.getTrimOut()) {
            AppMethodBeat.o(23760);
            return true;
        }
        AppMethodBeat.o(23760);
        return false;
    }

    public void setMusicInfo(MusicInfo info) {
        AppMethodBeat.i(23202);
        // Later trim and cut-path changes go to the object returned by info.copy(), and that
        // object is what onDismiss posts.
        this.musicInfo = info.copy();
        AppMethodBeat.o(23202);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(23752);
        if (v.getId() == R.id.iv_confirm) {
            AppMethodBeat.i(23756);
            // The trim span is divided by 1000 with integer division; trimIn 2000 and trimOut
            // 17500 report 15.
            long duration = (musicInfo.getTrimOut() - musicInfo.getTrimIn()) / 1000L;
            String result = hasTrimChanged() ? "yes" : "no";
            HashMap<String, String> params = TraceHelper.newHashMapTraced(24832, 24832);
            AppMethodBeat.i(24841);
            params.put("source", source);
            AppMethodBeat.o(24841);
            String channel = musicInfo.getChannel();
            AppMethodBeat.i(24841);
            params.put("channel", channel);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24841);
            params.put("result", result);
            AppMethodBeat.o(24841);
            String durationText = String.valueOf(duration);
            AppMethodBeat.i(24841);
            params.put("duration", durationText);
            AppMethodBeat.o(24841);
            String musicKey = musicInfo.getKey();
            AppMethodBeat.i(24841);
            params.put("music_key", musicKey);
            AppMethodBeat.o(24841);
            AppMethodBeat.i(24848);
            boolean sensorsEnabled = SensorsDataWrapper.getInstance().enabled;
            AppMethodBeat.o(24848);
            AppMethodBeat.i(25261);
            ReportEvent event = new ReportEvent("cut_music", params, null, null, null, null, null, null, false, false, true, sensorsEnabled, false, false);
            event.instant = false;
            TraceHelper.reportTraced(25261, event, 23756);
            // Set before the branch so both outcomes post musicInfo on dismiss, unless onFinish
            // later reports a failed conversion.
            this.cutConfirmed = true;
            // Only a source ending in .mp3 (any letter case, since it is lowercased) whose range
            // changed is converted; any other file, or an unchanged range, gets back its earlier
            // cut path and closes at once.
            if (!musicInfo.getOriginalFilePath().toLowerCase().endsWith(".mp3") || !hasTrimChanged()) {
                musicInfo.setCutFilePath(originalCutFilePath);
                dismissSafely();
            } else {
                cutFile(musicInfo.getOriginalFilePath(), getCutOutputPath());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.o(23752);
    }

    /**
     * With the default true, dismissing pauses and releases the player; when false, the player is
     * left alone and a dismiss_cut_music event is posted instead. Nothing in this class sets it to
     * false.
     */
    public boolean restoreOnDismiss = true;

    /**
     * Live update while the range is dragged: the start and end labels follow the range.
     */
    public static void updateRange(MusicEditDialog musicEditDialog, long start, long end) {
        updateTrimTimeTexts(musicEditDialog, start, end);
    }

    /**
     * Requires initViews to have bound both labels; each bound is formatted by
     * DateUtils2.formatDuration.
     */
    public static void updateTrimTimeTexts(MusicEditDialog musicEditDialog, long trimIn, long trimOut) {
        AppMethodBeat.i(23791);
        AppMethodBeat.i(23749);
        musicEditDialog.startTimeView.setText(DateUtils2.INSTANCE.formatDuration(trimIn));
        musicEditDialog.endTimeView.setText(DateUtils2.INSTANCE.formatDuration(trimOut));
        AppMethodBeat.o(23749);
        AppMethodBeat.o(23791);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(23189);
        super.onCreate(savedInstanceState);
        // Without a streaming context the dialog closes and no convertor is created.
        NvsStreamingContext streamingContextInstance = StreamingContextHolder.getStreamingContext();
        this.streamingContext = streamingContextInstance;
        if (streamingContextInstance == null) {
            dismissSafely();
            AppMethodBeat.o(23189);
            return;
        }
        NvsMediaFileConvertor nvsMediaFileConvertor = new NvsMediaFileConvertor();
        this.fileConvertor = nvsMediaFileConvertor;
        // Registering this fragment routes the convertor's onProgress and onFinish calls here.
        nvsMediaFileConvertor.setMeidaFileConvertorCallback(this, null);
        AppMethodBeat.o(23189);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(23198);
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
        AppMethodBeat.o(23198);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(23218);
        super.onDestroy();
        NvsMediaFileConvertor nvsMediaFileConvertor = this.fileConvertor;
        if (nvsMediaFileConvertor != null) {
            // Unregisters this fragment so the convertor no longer calls back into it after
            // destroy.
            nvsMediaFileConvertor.setMeidaFileConvertorCallback(null, null);
        }
        AppMethodBeat.o(23218);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(23746);
        super.onDismiss(dialog);
        // The listener is removed first so no progress calls reach this dialog while the player is
        // paused and released.
        AudioPlayer.getInstance().removeListner(this);
        if (this.restoreOnDismiss) {
            AudioPlayer.getInstance().pause();
            AudioPlayer.getInstance().release();
        } else {
            EventBus.getInstance().getEvent("dismiss_cut_music").post();
        }
        if (this.cutConfirmed) {
            // The posted object carries the trim bounds and whichever cut path was set: the
            // restored earlier path or the new output.
            EventBus.getInstance().getLiveData("add_cut_music").postValue(musicInfo);
        }
        AppMethodBeat.o(23746);
    }

    // Returns a new .m4a path in the cut-audio folder, or null when that folder is missing
    private String getCutOutputPath() {
        AppMethodBeat.i(23196);
        File cutDir = AppUtils.getAudioCuttedPath();
        if (!cutDir.exists()) {
            AppMethodBeat.o(23196);
            return null;
        }
        String cutDirPath = cutDir.getAbsolutePath() + File.separator;
        AppUtils.ensureDirectory(cutDirPath);
        // Named by the current time in milliseconds, so each cut gets a new name unless two start
        // in the same millisecond.
        String outputPath = new File(cutDirPath, System.currentTimeMillis() + ".m4a").getAbsolutePath();
        AppMethodBeat.o(23196);
        return outputPath;
    }

    private void cutFile(String inputFilePath, String outputFilePath) {
        AppMethodBeat.i(23192);
        showProgressDialog();
        Hashtable<String, Object> hashtable = new Hashtable<>();
        // The option asks the convertor for no video output, and the trim bounds from musicInfo
        // set the range that is converted.
        hashtable.put("convertor-no-video", Boolean.TRUE);
        this.fileConvertor.convertMeidaFile(inputFilePath, outputFilePath, false, this.musicInfo.getTrimIn(), this.musicInfo.getTrimOut(), hashtable);
        AppMethodBeat.o(23192);
    }

    private void showProgressDialog() {
        AppMethodBeat.i(23783);
        // Any earlier progress dialog is closed first, so at most one is held in progressFragment.
        BaseDialogFragment previousFragment = this.progressFragment;
        if (previousFragment != null) {
            previousFragment.dismissSafely();
            this.progressFragment = null;
        }
        this.progressFragment = new DownloadProcessFragment();
        this.progressFragment.setDesc(getResources().getString(R.string.video_image_combination_module_preparing));
        // Not cancelable, so it closes only when onFinish dismisses it.
        this.progressFragment.setCancelable(false);
        this.progressFragment.showAsync(getFragmentManager(), "BaseDialogFragment");
        this.progressFragment.dismissListener = new DialogDismissListener(this);
        AppMethodBeat.o(23783);
    }

    @Override
    public void onPlayProgress(long position) {
        AppMethodBeat.i(23766);
        // Playback position moves the indicator on the cut view.
        this.cutMusicView.setIndicator(position);
        AppMethodBeat.o(23766);
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(23743);
        super.onPause();
        // Pauses only a preview that is playing while the dialog is shown, and records that so
        // onResume can restart it.
        if (getDialog().isShowing() && AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
            this.wasPlayingBeforePause = true;
        }
        AppMethodBeat.o(23743);
    }

    @Override
    public void notifyAudioMuteRage(long rangeStart, long rangeEnd, long duration) {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onStop() {
        AppMethodBeat.i(23220);
        super.onStop();
        AppMethodBeat.o(23220);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(23223);
        super.onResume();
        if (this.wasPlayingBeforePause) {
            AudioPlayer.getInstance().start();
            this.wasPlayingBeforePause = false;
        }
        AppMethodBeat.o(23223);
    }

    @Override
    public void onProgress(long taskId, float progress) {
        AppMethodBeat.i(23769);
        // The fraction becomes a truncated percent: 0.456 gives 45 and 1.0 gives 100.
        int i = (int) (progress * 100.0f);
        AppMethodBeat.i(23782);
        DownloadProcessFragment downloadProcessFragment = this.progressFragment;
        if (downloadProcessFragment != null) {
            downloadProcessFragment.setProgress(i);
        }
        AppMethodBeat.o(23782);
        AppMethodBeat.o(23769);
    }

    @Override
    public void onFinish(long taskId, String inputFile, String outputFile, int errorCode) {
        AppMethodBeat.i(23773);
        // On success the output path is stored and onDismiss posts musicInfo because cutConfirmed
        // is already true. On failure nothing is posted. The dialog closes either way.
        if (errorCode == 0) {
            musicInfo.setCutFilePath(outputFile);
        } else {
            this.cutConfirmed = false;
        }
        AppMethodBeat.i(23787);
        // The progress dialog is closed before this one whether the conversion worked or not.
        BaseDialogFragment currentFragment = this.progressFragment;
        if (currentFragment != null) {
            currentFragment.dismissSafely();
            this.progressFragment = null;
        }
        AppMethodBeat.o(23787);
        dismissSafely();
        AppMethodBeat.o(23773);
    }
}
