/*
 * Previews a source video through the Meicam streaming SDK, lets the user pick a trim range on a
 * seek bar and rotate the clip, then compiles the chosen range to an output file. onCreate builds
 * a one-clip timeline, starts a trim task and registers compile and playback callbacks on the
 * streaming context. The static helpers at the end let those callback objects read and change this
 * activity's state. Once a result VideoInfo is stored, saveResultAndFinish hands it on and closes
 * the page, but only while the activity is started, so a result stored while stopped is delivered
 * from onStart. onDestroy releases the trim task's cache and deletes its cached files.
 */
package com.mi.globalTrendNews.video.upload;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.funnypuri.client.R;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.mi.globalTrendNews.video.upload.base.BaseIntentData;
import com.mi.globalTrendNews.video.upload.base.BaseVideoEditingActivity;
import com.mi.globalTrendNews.view.videoedit.VideoEditProcessBar;
import com.minezo.player.xiaomi.scan.VideoInfo;

import app.news.main.route.VideoResultLauncher;
import app.news.main.config.TrimLimits;
import app.news.main.editor.trim.CompileCallback;
import app.news.main.editor.trim.ProcessBarCallback;
import app.news.main.editor.trim.StatsTracker;
import app.news.main.editor.trim.TrimProgressCallback;
import app.news.main.editor.StreamingContextProvider;
import app.news.main.editor.TimelineUtils;
import app.player.media.cut.task.CacheTask;
import app.player.media.cut.task.TrimParams;
import app.player.media.cut.task.TrimTaskManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Video clipping interface
 */

public class VideoTrimmingActivity extends BaseVideoEditingActivity implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Converts the millisecond positions used by the seek bar and TrimParams to timeline positions
     * and back: a 2,500 ms trim start becomes 2,500,000 on the timeline, and a playback position
     * of 2,500,000 shows as 2,500 on the seek bar.
     */
    private static final int TIME_SCALE = 1000;

    public NvsLiveWindow mLiveWindow;
    public Dialog mDialog;
    public TextView mCompileTextView;
    public ImageView mBackImageView;
    public TextView mFinishButton;
    public TextView mTvSelectedDuration;
    public VideoEditProcessBar videoRangeProcessBar;
    public ImageView mRotateButton;

    /**
     * True between onStop and onStart; while it is set, saveResultAndFinish returns early and the
     * stored result waits for the next onStart.
     */
    public boolean mStoped = false;

    /**
     * Whether the activity is paused
     */
    public boolean mIsPaused;

    // Whether the trimmed video is being compiled
    public boolean mIsCompiling;

    /**
     * The input video read from the intent; onCreate finishes the activity when it or its path is
     * missing.
     */
    public VideoInfo sourceInfo;
    /**
     * Holds the trim in and out points in milliseconds and the output path; it is shared with the
     * process bar and the trim task, and onDestroy uses it again to find that task.
     */
    public TrimParams trimParams;
    /**
     * The compiled result, set through setResultVideoInfo and cleared once it is handed on or
     * found to have no file.
     */
    public VideoInfo mVideoInfo;

    public NvsStreamingContext mStreamingContext = null;
    public NvsTimeline mCurrentTimeline = null;

    /**
     * Tracking data for the file to be uploaded
     */
    public StatsTracker statsTracker;

    // Whether the loading dialog has been dismissed
    public boolean isDialogDismissed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(false);
        setFullScreen();
        setStatusBarColorRes(R.color.black);

        sourceInfo = getIntentData().getVideoInfo();
        if (null != sourceInfo && !TextUtils.isEmpty(sourceInfo.path)) {
            mStreamingContext = StreamingContextProvider.getStreamingContext();
            // With no streaming context the timeline is never built, so the null-timeline check
            // below also returns and nothing after it runs.
            if (mStreamingContext == null) {
                finish();
            } else {
                // Stops whatever the context was playing before it is bound to the new timeline.
                mStreamingContext.stop();
                mCurrentTimeline = TimelineUtils.createTimeline(sourceInfo.path);
                TimelineUtils.appendVideoClip(mCurrentTimeline, sourceInfo.path);
            }
            if (mCurrentTimeline == null) {
                finish();
                return;
            }
            // The two listeners defined below hold this activity only through a WeakReference, so
            // the streaming context does not keep a destroyed activity alive.
            mStreamingContext.setCompileCallback(new CompileCallback(this));
            mStreamingContext.setPlaybackCallback2(new TimelinePositionListener(this));
            mStreamingContext.setPlaybackCallback(new PlaybackListener(this));
            mLiveWindow = (NvsLiveWindow) findViewById(R.id.video_view);
            mBackImageView = (ImageView) findViewById(R.id.iv_back);
            mFinishButton = (TextView) findViewById(R.id.btn_finish);
            mTvSelectedDuration = findViewById(R.id.tv_selected_duration);
            videoRangeProcessBar = findViewById(R.id.video_edit_process_bar);
            mRotateButton = findViewById(R.id.iv_rotate);
            mBackImageView.setOnClickListener(this);
            mFinishButton.setOnClickListener(this);
            mRotateButton.setOnClickListener(this);

            // trimParams must exist before the label and bar are set up, since
            // formatSelectedDuration(true) and bindTrimParams both read it.
            trimParams = new TrimParams(getApplicationContext(), sourceInfo);
            mTvSelectedDuration.setText(formatSelectedDuration(true));
            videoRangeProcessBar.bindTrimParams(trimParams);
            videoRangeProcessBar.setPlayerActionCallback(new ProcessBarCallback(this));
            // The task is keyed by these params; onDestroy looks it up with the same object to
            // release its cache.
            TrimTaskManager.getInstance().startTask(trimParams, new TrimProgressCallback(this));

            statsTracker = new StatsTracker("upload_cut", getIntentData().getSource());

            //Show the whole video frame without filling the view
            mLiveWindow.setFillMode(1);
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_trimming;
    }

    /**
     * Keeps the seek bar in sync with the playback position
     */
    private static class TimelinePositionListener implements NvsStreamingContext.PlaybackCallback2 {
        public WeakReference<VideoTrimmingActivity> mRef;

        public TimelinePositionListener(VideoTrimmingActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlaybackTimelinePosition(NvsTimeline timeline, long currentPos) {
            VideoTrimmingActivity activity = mRef.get();
            if (activity != null) {
                // Divides the timeline position by TIME_SCALE before the int cast, so the bar gets
                // milliseconds.
                VideoTrimmingActivity.getProcessBar(activity).setSeekBarPlayPosition((int) (currentPos  / TIME_SCALE));
            }
        }
    }

    private static class PlaybackListener implements NvsStreamingContext.PlaybackCallback {
        public WeakReference<VideoTrimmingActivity> mRef;

        public PlaybackListener(VideoTrimmingActivity activity) {
            mRef = new WeakReference<>(activity);
        }

        @Override
        public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
        }

        @Override
        public void onPlaybackStopped(NvsTimeline timeline) {
        }

        @Override
        public void onPlaybackEOF(NvsTimeline nvsTimeline) {
            VideoTrimmingActivity activity = mRef.get();
            if (activity != null) {
                // At the end of playback the preview jumps back to the start of the selected
                // range, so it loops over the trim rather than stopping.
                VideoTrimmingActivity.seekToTrimStart(activity);
            }
        }
    }


    /**
     * With includeIn true the label shows the whole video capped at the maximum trim length;
     * otherwise it shows the bar's selected range. The millisecond value is rounded to whole
     * seconds, so 14,600 ms shows as 15 and 14,400 ms as 14.
     */
    public final String formatSelectedDuration(boolean includeIn) {
        long selectedDurationMs;
        if (includeIn) {
            selectedDurationMs = Math.min(trimParams.getDurationMs(), TrimLimits.getMaxDuration());
        } else {
            selectedDurationMs = videoRangeProcessBar.getEndPlayPosition() - videoRangeProcessBar.getStartPlayPosition();
        }
        int selectedDuration = Math.round(selectedDurationMs / 1000F);
        return String.format(Locale.ENGLISH, getString(R.string.video_editing_selected_duration), selectedDuration);
    }

    public final void updateLoadingProgress(int progress) {
        // Updates only while the loading dialog is showing; values above 99 are ignored, so the
        // label never reaches 100.
        if (mDialog == null || !mDialog.isShowing() || mCompileTextView == null || progress > 99) {
            return;
        }
        String formatStr = getString(R.string.video_editing_loading_text);
        mCompileTextView.setText(String.format(Locale.ENGLISH, formatStr, progress));
    }


    /**
     * The position is in timeline units, so callers holding milliseconds multiply by TIME_SCALE
     * first.
     */
    public final void seekPlayback(long streamPosition) {
        TimelineUtils.playTimeline(mStreamingContext, mCurrentTimeline, mLiveWindow, streamPosition, -1L);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackImageView) {
            finish();
        } else if (v == mFinishButton) {

            // A start or end outside 0 to the video duration falls back to the full range: a start
            // of -1 becomes 0, and an end past the duration becomes the duration.
            int startTime = videoRangeProcessBar.getStartPlayPosition();
            if (startTime >= 0 && startTime <= trimParams.getDurationMs()) {
                trimParams.trimIn = startTime;
            } else {
                trimParams.trimIn = 0;
            }

            int endTime = videoRangeProcessBar.getEndPlayPosition();
            if (endTime >= 0 && endTime <= trimParams.getDurationMs()) {
                trimParams.trimOut = endTime;
            } else {
                trimParams.trimOut = trimParams.getDurationMs();
            }

            // The dialog cannot be closed by touching outside; when it is dismissed, onDismiss
            // stops the context and restarts the preview.
            mDialog = new Dialog(this);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //Get the system default divider resource file, set the color to transparent
                Resources resources = getResources();
                // On versions before M the dialog's title divider is looked up by name and made
                // transparent when present.
                int resourceId = resources.getIdentifier("android:id/titleDivider", null, null);
                View titleDivider = mDialog.findViewById(resourceId);
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            mDialog.setContentView(R.layout.dialog_video_trim_loading);
            mCompileTextView = mDialog.findViewById(R.id.tv_progress);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.show();
            mDialog.setOnDismissListener(this);
            // Shows 0 at once, before the first compile progress arrives.
            updateLoadingProgress(0);

            // Set before compiling starts so onPause and onResume leave the streaming context
            // alone while it writes the file; setCompiling clears it.
            mIsCompiling = true;
            if (mCurrentTimeline.getVideoRes() != null) {
                // Compiles at the timeline's current image height, which reflects any rotation
                // applied.
                mStreamingContext.setCustomCompileVideoHeight(mCurrentTimeline.getVideoRes().imageHeight);
            }
            // trimIn and trimOut are widened to long before multiplying, so a range of 3,000 to
            // 18,000 ms becomes 3,000,000 to 18,000,000 without int overflow.
            TimelineUtils.compileTimeline(mStreamingContext, mCurrentTimeline, (long) trimParams.trimIn * TIME_SCALE, (long) trimParams.trimOut * TIME_SCALE, trimParams.outputPath);
            isDialogDismissed = false;
        } else if (v == mRotateButton) {
            if (mCurrentTimeline != null) {
                NvsVideoTrack videoTrack = mCurrentTimeline.getVideoTrackByIndex(0);
                if (videoTrack != null) {
                    NvsVideoClip clip = videoTrack.getClipByIndex(0);
                    if (clip != null) {
                        int extraVideoRotation = clip.getExtraVideoRotation();
                        //Rotate 0,90,180,270 in turn
                        switch (extraVideoRotation) {
                            case 0:
                                extraVideoRotation = 1;
                                break;
                            case 1:
                                extraVideoRotation = 2;
                                break;
                            case 2:
                                extraVideoRotation = 3;
                                break;
                            case 3:
                                extraVideoRotation = 0;
                                break;
                        }
                        // Each quarter turn swaps the timeline's width and height, so a 1920x1080
                        // frame becomes 1080x1920, and the preview is redrawn at the trim start.
                        clip.setExtraVideoRotation(extraVideoRotation);
                        if (mCurrentTimeline.getVideoRes() != null) {
                            mCurrentTimeline.changeVideoSize(
                                    mCurrentTimeline.getVideoRes().imageHeight,
                                    mCurrentTimeline.getVideoRes().imageWidth);
                            //Refresh the preview screen
                            seekPlayback((long) videoRangeProcessBar.getStartPlayPosition() * TIME_SCALE);
                        }
                    }
                }
            }
            // The flip event is tracked even when no clip was found to rotate.
            StatsTracker.Events.trackAction("flip");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Records the dismissal for isDialogDismissed, then stops the context and replays from the
        // start of the timeline, not from the trim start.
        isDialogDismissed = true;
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            seekPlayback(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsPaused = true;
        // Playback stops on pause unless a compile is running, which keeps writing in the
        // background.
        if (!mIsCompiling) {
            TimelineUtils.stopStreaming(mStreamingContext, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPaused = false;
        if (!mIsCompiling) {
            // Restarts the preview from the beginning on every resume unless a compile is in
            // progress.
            seekPlayback(0);
        }
        if (null != sourceInfo) {
            StatsTracker.Events.trackDuration(sourceInfo.duration);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        mStoped = false;
        // Delivers a result that was stored while the activity was stopped.
        saveResultAndFinish();
        statsTracker.onPageStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mStoped = true;
        statsTracker.onPageStop();
    }

    public static void seekToTrimStart(VideoTrimmingActivity activity) {
        // Widened to long before scaling, matching the compile call in onClick.
        long trimStartMs = (long) activity.videoRangeProcessBar.getStartPlayPosition() * TIME_SCALE;
        activity.seekPlayback(trimStartMs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TrimTaskManager taskManager = TrimTaskManager.getInstance();
        // Cleanup runs only when a task exists for these params and its key is not empty: its
        // entries are cleared, it is released, the files directly inside its cache directory are
        // deleted, and the task is removed from the manager's map. The directory itself is kept.
        String key = taskManager.getTaskKey(trimParams);
        CacheTask cacheTask = taskManager.getCacheTask(trimParams);
        if (cacheTask != null && !TextUtils.isEmpty(key)) {
            cacheTask.entries.clear();
            cacheTask.release();
            String dataStr = cacheTask.config.cacheDir;
            File file = new File(dataStr);
            if (file.isDirectory() && file.exists()) {
                File[] childFile = file.listFiles();
                if (childFile != null) {
                    for (int i = 0; i < childFile.length; i++) {
                        childFile[i].delete();
                    }
                }
            }
            taskManager.tasks.remove(key);
        }
    }

    /**
     * Once the trimmed video is saved, hand it on and close this page
     */
    public final void saveResultAndFinish() {
        // Does nothing until a result is stored and while the activity is stopped; onStart and
        // finishIfSaved both call this.
        if (mVideoInfo == null || mStoped) {
            return;
        }
        int videoWidth = 0;
        int videoHeight = 0;
        if (mCurrentTimeline.getVideoRes() != null) {
            videoWidth = mCurrentTimeline.getVideoRes().imageWidth;
        }
        if (mCurrentTimeline.getVideoRes() != null) {
            videoHeight = mCurrentTimeline.getVideoRes().imageHeight;
        }
        // Cached SDK resources are cleared before the result is checked, so this happens even when
        // the file turns out to be missing.
        mStreamingContext.clearCachedResources(true);
        String path = mVideoInfo.path;
        // If the output file does not exist, the result is dropped and the page stays open.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            mVideoInfo = null;
            return;
        }

        // The duration handed on is the source video's, rounded to seconds (65,400 becomes 65),
        // not the trimmed length.
        int duration = Math.round(sourceInfo.duration / 1000F);
        BaseIntentData data = getIntentData();
        // Width and height come from the timeline, so a rotated clip reports swapped dimensions.
        mVideoInfo.width = videoWidth;
        mVideoInfo.height = videoHeight;
        data.setVideoInfo(mVideoInfo);
        data.setDuration(duration);
        VideoResultLauncher.start(data, 1, true);
        // Cleared before finishing so a later call cannot deliver the same result twice.
        mVideoInfo = null;
        finish();
    }

    /**
     * The video information is assembled according to the TrimParams data structure
     */
    public final VideoInfo createVideoInfo(TrimParams param) {
        String videoPath = param.outputPath;
        File videoFile = new File(videoPath);
        // The trimmed length is clamped to 3,000–300,000 ms: a 1,200 ms range reports 3,000, and a
        // 400,000 ms range reports 300,000.
        int duration = param.trimOut - param.trimIn;
        if (duration < 3 * 1000) {
            duration = 3 * 1000;
        } else if (duration > 300 * 1000) {
            duration = 300 * 1000;
        }
        VideoInfo info = new VideoInfo();
        info.name = videoFile.getName();
        info.path = videoPath;
        info.size = videoFile.length();
        info.isDirectory = videoFile.isDirectory();
        info.lastModified = videoFile.lastModified();
        info.canRead = videoFile.canRead();
        info.canWrite = videoFile.canWrite();
        info.duration = duration;

        // Dimensions come from the params' own VideoInfo when present, otherwise from the
        // timeline's current resolution.
        info.width = param.videoInfo != null ? param.videoInfo.width : param.timeline.getVideoRes().imageWidth;
        info.height = param.videoInfo != null ? param.videoInfo.height : param.timeline.getVideoRes().imageHeight;
        return info;
    }

    // Static helpers used by the callbacks

    public static VideoEditProcessBar getProcessBar(VideoTrimmingActivity activity) {
        return activity.videoRangeProcessBar;
    }

    /**
     * Returns the value it was given, so a caller can set and use the flag in one expression.
     */
    public static boolean setCompiling(VideoTrimmingActivity activity, boolean compiling) {
        activity.mIsCompiling = compiling;
        return compiling;
    }

    public static boolean isDialogDismissed(VideoTrimmingActivity activity) {
        return activity.isDialogDismissed;
    }

    public static void dismissDialog(VideoTrimmingActivity activity) {
        Dialog dialog = activity.mDialog;
        // Dismisses only a showing dialog on an activity that is neither finishing nor destroyed,
        // so a late callback does not touch a dead window.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.mDialog.dismiss();
        }
    }

    public static void finishIfSaved(VideoTrimmingActivity activity) {
        activity.saveResultAndFinish();
    }

    public static boolean isPaused(VideoTrimmingActivity activity) {
        return activity.mIsPaused;
    }

    public static TextView getSelectedDurationView(VideoTrimmingActivity activity) {
        return activity.mTvSelectedDuration;
    }

    public static NvsStreamingContext streamingContextOf(VideoTrimmingActivity activity) {
        return activity.mStreamingContext;
    }

    public static VideoInfo setResultVideoInfo(VideoTrimmingActivity activity, VideoInfo videoInfo) {
        // Only stores the result; finishIfSaved or onStart then hands it on.
        activity.mVideoInfo = videoInfo;
        return videoInfo;
    }

    public static VideoInfo buildVideoInfo(VideoTrimmingActivity activity, TrimParams param) {
        return activity.createVideoInfo(param);
    }

    public static String getSelectedDurationText(VideoTrimmingActivity activity, boolean includeIn) {
        return activity.formatSelectedDuration(includeIn);
    }

    public static void seekTimeline(VideoTrimmingActivity activity, long position) {
        // Moves the preview to a timeline-unit position without starting playback.
        activity.mStreamingContext.seekTimeline(activity.mCurrentTimeline, position, 1, 6);
    }

    public static void updateProgress(VideoTrimmingActivity activity, int progress) {
        activity.updateLoadingProgress(progress);
    }

    public static void playFrom(VideoTrimmingActivity activity, long position) {
        // Same call as seekPlayback, reachable from static context; position is in timeline units.
        TimelineUtils.playTimeline(activity.mStreamingContext, activity.mCurrentTimeline, activity.mLiveWindow, position, -1L);
    }

}
