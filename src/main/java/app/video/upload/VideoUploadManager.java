/*
 * Keeps one upload running at a time through a lazily created singleton. startUpload stores the
 * task, copies the source and timestamp into it, marks it uploading and chooses how the upload
 * file is produced. The task then calls back through UploadListener, and each callback is fanned
 * out to the registered VideoUploadListener list. After a share, the task is released, listeners
 * get onRelease and a red-dot event is posted.
 */
package app.video.upload;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import app.advideo.UploadPreparer;
import app.common.util.DisplayUtils;
import app.video.effects.ui.EffectSourceReporter;
import app.taskcenter.TaskRewardUtils;
import app.util.AppUtilsKt;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;
import com.alnevia.data.beans.ShareInfo;
import com.alnevia.video.upload.base.BaseVideoEditingActivity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import common.core.event.EventBus;
import miui.common.log.LogRecorder;

public final class VideoUploadManager implements VideoUploadTask.UploadListener {
    public static final Companion Companion;
    /**
     * Created on the first Companion.getInstance call and reused after that.
     */
    public static VideoUploadManager INSTANCE;
    /**
     * Holds the task being uploaded or last uploaded. Only clearCurrentTask drops it, and that
     * method refuses while the task is still uploading.
     */
    public VideoUploadTask currentTask;
    public final List<VideoUploadListener> listeners;
    public long lastUpdateTime;
    /**
     * uploadSource and uploadTimestamp are copied into a task's extraFlags and extraTime when
     * startUpload accepts it.
     */
    public String uploadSource;
    public long uploadTimestamp;
    /** When the user entered the shooting flow, in ms; 0 when unknown. */
    public long enterTime;
    /** Seconds spent from enterTime until the record screen opened. */
    public long stayDuration;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final VideoUploadManager getInstance() {
            VideoUploadManager videoUploadManager;
            AppMethodBeat.i(38089);
            AppMethodBeat.i(38081);
            if (VideoUploadManager.INSTANCE == null) {
                VideoUploadManager.INSTANCE = new VideoUploadManager(null);
            }
            videoUploadManager = VideoUploadManager.INSTANCE;
            AppMethodBeat.o(38081);
            Intrinsics.checkNotNull(videoUploadManager);
            AppMethodBeat.o(38089);
            return videoUploadManager;
        }
    }

    public interface VideoUploadListener {
        boolean isReady();

        void onComplete();

        void onProgress(int i);

        void onRelease();

        void onShare(String str);

        void onStart3();

        void onStateChanged(int i);
    }

    /**
     * A no-op adapter. Its isReady returns false, so an adapter-based listener never suppresses
     * the publish toast in onShare.
     */
    public static class VideoUploadListenerAdapter implements VideoUploadListener {
        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onProgress(int i) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onShare(String str) {
        }

        @Override
        public void onStart3() {
        }

        @Override
        public void onStateChanged(int i) {
        }
    }

    static {
        AppMethodBeat.i(37540);
        Companion = new Companion(null);
        AppMethodBeat.o(37540);
    }

    public VideoUploadManager(DefaultConstructorMarker marker) {
        AppMethodBeat.i(37537);
        // The list is copy-on-write, so a listener can add or remove listeners during a callback
        // without breaking the dispatch loop.
        this.listeners = new CopyOnWriteArrayList<>();
        AppMethodBeat.o(37537);
    }

    @Override
    public void onProgress(int progress) {
        AppMethodBeat.i(37533);
        for (VideoUploadListener videoUploadListener : this.listeners) {
            videoUploadListener.onProgress(progress);
        }
        AppMethodBeat.o(37533);
    }

    /**
     * Task callbacks are renamed on the way out: onQualifStart becomes onStart3, onStart becomes
     * onComplete, and onStep becomes onStateChanged.
     */
    @Override
    public void onQualifStart() {
        AppMethodBeat.i(37505);
        for (VideoUploadListener videoUploadListener : this.listeners) {
            videoUploadListener.onStart3();
        }
        AppMethodBeat.o(37505);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(37511);
        for (VideoUploadListener videoUploadListener : this.listeners) {
            videoUploadListener.onComplete();
        }
        AppMethodBeat.o(37511);
    }

    @Override
    public void onStep(int step) {
        AppMethodBeat.i(37525);
        for (VideoUploadListener videoUploadListener : this.listeners) {
            videoUploadListener.onStateChanged(step);
        }
        AppMethodBeat.o(37525);
    }

    /**
     * Null is ignored and returns null. Otherwise this returns the list's add result, which is
     * always true, so a listener added twice is stored twice and gets every event twice.
     */
    public final Boolean addListener(VideoUploadListener videoUploadListener) {
        AppMethodBeat.i(37496);
        if (videoUploadListener == null) {
            AppMethodBeat.o(37496);
            return null;
        }
        Boolean valueOf = Boolean.valueOf(this.listeners.add(videoUploadListener));
        AppMethodBeat.o(37496);
        return valueOf;
    }

    /**
     * Does nothing while the current task is uploading. Otherwise it detaches the manager from the
     * task, forgets the task and calls onRelease on every listener, even when no task was held.
     */
    public final void clearCurrentTask() {
        AppMethodBeat.i(37485);
        if (isUploading()) {
            AppMethodBeat.o(37485);
            return;
        }
        VideoUploadTask videoUploadTask = this.currentTask;
        if (videoUploadTask != null) {
            videoUploadTask.uploadListener = null;
        }
        this.currentTask = null;
        for (VideoUploadListener videoUploadListener : this.listeners) {
            videoUploadListener.onRelease();
        }
        AppMethodBeat.o(37485);
    }

    @Override
    public void onShare(String str, ShareInfo shareInfo) {
        AppMethodBeat.i(37515);
        boolean canShare = !TextUtils.isEmpty(str) && shareInfo != null;
        int pendingTipResId = TaskRewardUtils.publishToastRes;
        AppMethodBeat.i(37528);
        Iterator<VideoUploadListener> it = this.listeners.iterator();
        boolean anyReady = false;
        while (it.hasNext()) {
            VideoUploadListener next = it.next();
            // once one listener is ready the others are no longer asked
            if (anyReady || next.isReady()) {
                anyReady = true;
            }
        }
        // When isPublishSuccessToast is false, the toast is always shown, offset 108 dp. When it
        // is true, showShortToastRes runs only if no listener is ready. Example: with two
        // listeners, the second ready, and the flag true, no toast appears.
        if (!TaskRewardUtils.isPublishSuccessToast()) {
            NewsApplication.Companion companion = NewsApplication.Companion;
            app.core.util.ToastUtils.showToast(NewsApplication.Companion.getContext().getString(pendingTipResId), Toast.LENGTH_SHORT, DisplayUtils.dpToPx(NewsApplication.Companion.getContext(), 108), 0);
        } else if (!anyReady) {
            AppUtilsKt.showShortToastRes(pendingTipResId);
        }
        AppMethodBeat.o(37528);
        for (VideoUploadListener videoUploadListener : this.listeners) {
            videoUploadListener.onShare(str);
        }
        // canShare needs a non-empty str and a non-null shareInfo. new Handler() binds to the
        // calling thread's Looper, so this must run on a Looper thread.
        if (canShare) {
            new Handler().postDelayed(new SharePageRunnable(str, shareInfo), 2000L);
        }
        // This is a no-op if the task still reports uploading at this point.
        clearCurrentTask();
        AppMethodBeat.i(37519);
        EventBus.getInstance().channel("red_dot_status_changed").post();
        AppMethodBeat.o(37519);
        AppMethodBeat.o(37515);
    }

    /**
     * Returns after a log line while another task is uploading. A null task still replaces
     * currentTask, which makes isUploading false.
     */
    public final void startUpload(VideoUploadTask videoUploadTask) {
        AppMethodBeat.i(37481);
        if (isUploading()) {
            LogRecorder.d(4, "VideoUploadTask", "upload has current task running");
            AppMethodBeat.o(37481);
            return;
        }
        this.currentTask = videoUploadTask;
        if (videoUploadTask != null) {
            videoUploadTask.extraFlags = this.uploadSource;
            videoUploadTask.extraTime = this.uploadTimestamp;
        }
        if (videoUploadTask != null) {
            AppMethodBeat.i(24092);
            // A task already flagged as uploading is stored but not restarted, and no upload_video
            // event is posted for it.
            if (videoUploadTask.uploading) {
                AppMethodBeat.o(24092);
            } else {
                LogRecorder.d(4, "VideoUploadTask", "upload start");
                // The manager becomes the task's listener before the onQualifStart call below.
                // That call therefore reaches every registered listener as onStart3.
                videoUploadTask.uploadListener = this;
                videoUploadTask.uploading = true;
                EffectSourceReporter.timeline = videoUploadTask.timeline;
                AppMethodBeat.i(24101);
                VideoUploadTask.UploadListener uploadListener = videoUploadTask.uploadListener;
                if (uploadListener != null) {
                    uploadListener.onQualifStart();
                }
                if (videoUploadTask.hasTimeline) {
                    LogRecorder.d(4, "VideoUploadTask", "obtainLocalVideo start");
                    videoUploadTask.compileStartTime = SystemClock.elapsedRealtime();
                    UploadPreparer.prepare(videoUploadTask);
                    // obtainUploadVideo runs at once when halfProgress is false and entryPoint is
                    // empty or "more". Otherwise the timeline is first compiled to a local file,
                    // and VideoCompileCallback calls obtainUploadVideo when the compile finishes.
                    // Example: entryPoint "more" with halfProgress false skips the local compile.
                    if (!videoUploadTask.halfProgress && (TextUtils.isEmpty(videoUploadTask.entryPoint) || TextUtils.equals(videoUploadTask.entryPoint, "more"))) {
                        videoUploadTask.obtainUploadVideo();
                    } else {
                        videoUploadTask.streamingContext.setCompileCallback(new VideoCompileCallback(videoUploadTask));
                        videoUploadTask.streamingContext.setCompileCallback2(new VideoCompileCallback2Impl(videoUploadTask));
                        // Both compile callbacks are registered before prepareTimelineOutput
                        // starts the compile. Its return value becomes sourcePath, which the
                        // finish callback saves to the media store.
                        videoUploadTask.sourcePath = BaseVideoEditingActivity.prepareTimelineOutput(videoUploadTask.streamingContext, videoUploadTask.timeline, 1, videoUploadTask.compileQuality != 0);
                    }
                } else {
                    videoUploadTask.uploadDirectly();
                }
                AppMethodBeat.o(24101);
                EventBus.getInstance().channel("upload_video").post();
                AppMethodBeat.o(24092);
            }
        }
        AppMethodBeat.o(37481);
    }

    /**
     * True only while a task is held and its uploading flag is set.
     */
    public final boolean isUploading() {
        AppMethodBeat.i(37491);
        VideoUploadTask videoUploadTask = this.currentTask;
        boolean uploading = videoUploadTask != null && videoUploadTask.uploading;
        AppMethodBeat.o(37491);
        return uploading;
    }

    /**
     * Null is ignored and returns null. Otherwise this returns whether one occurrence of the
     * listener was found and removed.
     */
    public final Boolean removeListener(VideoUploadListener videoUploadListener) {
        AppMethodBeat.i(37501);
        if (videoUploadListener == null) {
            AppMethodBeat.o(37501);
            return null;
        }
        Boolean valueOf = Boolean.valueOf(this.listeners.remove(videoUploadListener));
        AppMethodBeat.o(37501);
        return valueOf;
    }

    /** Same as Companion.getInstance(), for callers that reach it statically. */
    public static VideoUploadManager getInstance() {
        return Companion.getInstance();
    }
}
