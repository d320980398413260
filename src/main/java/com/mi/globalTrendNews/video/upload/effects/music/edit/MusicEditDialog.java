/*
 * Dialog for choosing a slice of a music track: it plays the track while the user drags
 * CutMusicView and keeps the chosen range in its own MusicInfo. bindViews moves the incoming path
 * out of the custom-title field into musicPath, registers for playback progress and starts
 * playing. Confirming either puts that path back and closes, or, for an MP3 whose start moved,
 * converts the range to a new M4A file and stores that file's path when the convertor finishes.
 * onDismiss then releases the player or posts a dismiss event. If musicChanged is still set, it
 * also posts the MusicInfo on the event bus.
 */
package com.mi.globalTrendNews.video.upload.effects.music.edit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsMediaFileConvertor;
import com.mi.globalTrendNews.NewsApplication;
import com.mi.globalTrendNews.downloadAndSave.DownloadProcessFragment;
import com.mi.globalTrendNews.video.upload.effects.music.MusicInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.news.core.BaseDialogFragment;
import app.news.core.config.AppSwitch;
import app.news.core.stats.LoginManager;
import app.news.core.stats.ReportEvent;
import app.news.core.util.TimeFormatUtils;
import app.news.core.video.upload.effects.music.AudioPlayer;
import app.news.core.video.upload.effects.music.edit.ConvertProgressCallback;
import app.news.core.video.upload.effects.music.edit.CutRangeListener;
import app.news.core.video.upload.effects.music.edit.TrimRangeInitTask;
import base.storage.file.CacheDirUtils;
import lib.common.event.EventBus;
import lib.common.event.RxEvent;
import lib.common.log.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class MusicEditDialog extends BaseDialogFragment implements View.OnClickListener
        , AudioPlayer.PlayListener, NvsMediaFileConvertor.MeidaFileConvertorCallback {

    public NvsMediaFileConvertor fileConvertor;
    public DownloadProcessFragment convertProgressFragment;
    public long originalStartTime;
    public MusicInfo musicInfo;
    public CutMusicView cutMusicView;
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Set only when onPause stopped playback itself, so onResume restarts only what it paused.
     */
    public boolean pausedForDialog;
    /**
     * Set on confirm and cleared by a failed conversion. onDismiss posts the edited music only
     * while it is true.
     */
    public boolean musicChanged;
    public String musicPath;
    /**
     * When true, onDismiss pauses and releases the player. When false, it leaves the player alone
     * and posts rx_dismiss_cut_music instead.
     */
    public boolean resumeOnDismiss = true;
    public String source;

    public MusicEditDialog() {
        fileConvertor = new NvsMediaFileConvertor();
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        // Keeps the result of copy(), and the view's trim values are written into that object. It
        // must be set before bindViews runs, or the dialog dismisses itself.
        this.musicInfo = musicInfo.copy();
    }

    public void setSource(final String source) {
        this.source = source;
    }

    @Override
    public void bindViews(View v) {
        cutMusicView = v.findViewById(R.id.cut_music_view);
        startTimeView = v.findViewById(R.id.trim_start_time);
        endTimeView = v.findViewById(R.id.trim_end_time);
        View confirmView = v.findViewById(R.id.iv_confirm);
        confirmView.setOnClickListener(this);
        if (musicInfo == null) {
            Logger.error("MusicEditDialog", "music info not exist in bundle");
            dismissDialog();
            return;
        }
        // On the way in, the custom title carries the track path. It is cleared here, then
        // restored or replaced on confirm. If the dialog closes without confirm, the title stays
        // null and musicChanged stays false, so nothing is posted.
        musicPath = musicInfo.getCustomTitle();
        musicInfo.setCustomTitle(null);
        // Saved so confirm can tell whether the start moved. Only a moved start gives the report's
        // "yes" and triggers the MP3 conversion.
        originalStartTime = musicInfo.getTrimStartValue();
        cutMusicView.setOnSeekBarChangedListener(new CutRangeListener(this));
        // Registering routes onPlayProgress to the wave indicator. onDismiss removes the
        // registration.
        AudioPlayer.getInstance().listeners.add(this);
        // The init task is queued with post, so it runs on a later main-thread pass rather than
        // during binding.
        cutMusicView.post(new TrimRangeInitTask(this));
        // play music
        AudioPlayer.getInstance().prepare(musicInfo, true);
        AudioPlayer.getInstance().play();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_music_edit;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_confirm) {
            // Trim length divided by 1000 for the report; for example, 15,000,000 becomes 15,000.
            long duration = (musicInfo.getTrimEndValue() - musicInfo.getTrimStartValue()) / 1000;
            Map<String, String> parms = new HashMap<>();
            parms.put("source", source);
            parms.put("channel", musicInfo.getArtistName());
            parms.put("result", originalStartTime != musicInfo.getTrimStartValue() ? "yes" : "no");
            parms.put("duration", String.valueOf(duration));
            parms.put("music_key", musicInfo.getAlbumName());
            boolean hasUser = AppSwitch.isEnabled() && LoginManager.getUser() != null;
            new ReportEvent("cut_music", parms, null, null, null, null, null, null, false, false, true, hasUser, false, false, null).report();

            musicChanged = true;
            // Lower-casing lets a key such as song.MP3 match too. Only MP3 keys with a moved start
            // are converted. A moved end alone, or any other file type, just restores the path and
            // closes.
            if (musicInfo.getKey().toLowerCase().endsWith(".mp3")) {
                if (originalStartTime != musicInfo.getTrimStartValue()) {
                    String input = musicInfo.getKey();
                    String output = buildOutputPath();
                    // Any earlier progress dialog is closed first, so convertProgressFragment
                    // tracks only one.
                    if (convertProgressFragment != null) {
                        convertProgressFragment.dismissDialog();
                        convertProgressFragment = null;
                    }
                    convertProgressFragment = new DownloadProcessFragment();
                    convertProgressFragment.setDesc(getResources().getString(R.string.video_image_combination_module_preparing));
                    // Not cancelable, so the progress dialog stays up until onFinish closes it.
                    convertProgressFragment.setCancelable(false);
                    convertProgressFragment.showDialog(getFragmentManager());
                    convertProgressFragment.setRetryCallback(new ConvertProgressCallback(this));
                    Hashtable<String, Object> settings = new Hashtable<>();
                    settings.put("convertor-no-video", true);
                    // Results come back through the callback set in onCreate. onProgress feeds the
                    // progress dialog, and onFinish records the outcome and dismisses.
                    fileConvertor.convertMeidaFile(input, output, false, musicInfo.getTrimStartValue(), musicInfo.getTrimEndValue(), settings);
                } else {
                    musicInfo.setCustomTitle(musicPath);
                    dismissDialog();
                }
            } else {
                musicInfo.setCustomTitle(musicPath);
                dismissDialog();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPlayComplete() {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayProgress(long position) {
        cutMusicView.setIndicator(position);
    }

    @Override
    public void notifyAudioMuteRage(long trackIndex, long start, long duration) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is set here and cleared in onDestroy, so convertor events reach this dialog
        // only during that span.
        fileConvertor.setMeidaFileConvertorCallback(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fileConvertor.setMeidaFileConvertorCallback(null, null);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (!mViewDestroyed) {
            dismissInternal(true, true);
        }
        AudioPlayer.getInstance().listeners.remove(this);
        if (resumeOnDismiss) {
            AudioPlayer.getInstance().pause();
            AudioPlayer.getInstance().release();
        } else {
            EventBus.getInstance().bus.post(new RxEvent("rx_dismiss_cut_music"));
        }
        if (musicChanged) {
            // Here musicInfo holds the trim range set by the view. Its custom title holds either
            // the original path or the converted file's path.
            EventBus.getInstance().bus.post(new RxEvent("rx_add_cut_music", musicInfo));
        }
    }

    @Override
    public void onProgress(long srcPos, float progress) {
        // Converts the fraction to a whole percent by truncation: 0.427 becomes 42.
        int percent = (int) (progress * 100);
        if (convertProgressFragment != null) {
            convertProgressFragment.setProgress(percent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            layoutParams.dimAmount = 0f;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFinish(final long srcPos, final String output, final String cutoutputPath, int timeCost) {
        // On success the cut file path replaces the title, and onDismiss then posts it. The last
        // argument is the convertor's result code; any non-zero code is a failure, and nothing is
        // posted.
        if (timeCost == 0) {
            musicInfo.setCustomTitle(cutoutputPath);
        } else {
            musicChanged = false;
        }
        // The progress dialog closes before this one. Dismissing this dialog reaches onDismiss,
        // which uses musicChanged to decide whether to post.
        if (convertProgressFragment != null) {
            convertProgressFragment.dismissDialog();
            convertProgressFragment = null;
        }
        dismissDialog();
    }

    @Override
    public void onPause() {
        mCalled = true;
        Logger.debug("PagePath", "onFragmentPause:" + this);
        // Pauses only if the dialog is showing and the player is playing, so a player that was
        // already paused is not started again in onResume.
        if (getDialog().isShowing()) {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().pause();
                pausedForDialog = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausedForDialog) {
            AudioPlayer.getInstance().play();
            pausedForDialog = false;
        }
    }

    public String buildOutputPath() {
        // Returns null when the VideoEffect cache directory does not exist. Otherwise it returns a
        // timestamp-named .m4a path in its musicRes folder, which makeDirs creates.
        File musicCacheFile = CacheDirUtils.getCacheDir(NewsApplication.instance, "VideoEffect");
        if (!musicCacheFile.exists()) {
            return null;
        }
        String musicPathDir = musicCacheFile.getAbsolutePath() + File.separator + "musicRes" + File.separator;
        CacheDirUtils.makeDirs(musicPathDir);
        String output = musicPathDir + System.currentTimeMillis() + ".m4a";
        return new File(output).getAbsolutePath();
    }

    public void setResumeOnDismiss(boolean resume) {
        this.resumeOnDismiss = resume;
    }

    /**
     * These static accessors let CutMusicView and the callback classes reach the dialog's fields.
     */
    public static MusicInfo getMusicInfo(MusicEditDialog dialog) {
        return dialog.musicInfo;
    }

    public static CutMusicView getCutMusicView(MusicEditDialog dialog) {
        return dialog.cutMusicView;
    }

    public static DownloadProcessFragment setProgressFragment(MusicEditDialog dialog, DownloadProcessFragment fragment) {
        dialog.convertProgressFragment = fragment;
        return fragment;
    }

    // 更新剪裁开始和结束时间的显示
    public static void updateTrimTimes(MusicEditDialog dialog, long startTime, long endTime) {
        // Called on each drag step, so both labels follow the wave while the finger moves.
        dialog.startTimeView.setText(TimeFormatUtils.formatTime(startTime));
        dialog.endTimeView.setText(TimeFormatUtils.formatTime(endTime));
    }
}
