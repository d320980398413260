/*
 * Reacts to the streaming SDK compiling the task's timeline into a local file, and maps compile
 * progress onto the first 30 percent of the upload progress. On success it reports the save event,
 * saves the file to the media store, and posts VideoUploadRunnable through MainHandler to continue
 * with obtainUploadVideo. On failure it clears sourcePath and reports a step 3 failure. Both
 * outcomes unregister this callback from the streaming context.
 */
package app.video.upload;

import app.util.MainHandler;
import app.util.MediaFileUtil;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import miui.common.log.LogRecorder;

public class VideoCompileCallback implements NvsStreamingContext.CompileCallback {
    public final VideoUploadTask task;

    public VideoCompileCallback(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(23979);
        this.task.sourcePath = null;
        this.task.streamingContext.setCompileCallback(null);
        LogRecorder.d(6, "VideoUploadTask", "obtainLocalVideo onCompileFailed");
        VideoUploadTask videoUploadTask = this.task;
        Throwable th = new Throwable("onCompileFailed");
        AppMethodBeat.i(24290);
        videoUploadTask.reportFailure(3, "obtainLocalVideo", th);
        AppMethodBeat.o(24290);
        AppMethodBeat.o(23979);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(23976);
        VideoUploadTask.postProgress(this.task, 30);
        this.task.streamingContext.setCompileCallback(null);
        VideoUploadTask videoUploadTask = this.task;
        String videoMode = videoUploadTask.videoMode;
        String extraSource = videoUploadTask.extraSource;
        List<String> tagList = videoUploadTask.tagList;
        List<String> topicList = videoUploadTask.topicList;
        String category = videoUploadTask.category;
        String subCategory = videoUploadTask.subCategory;
        String extraInfo = videoUploadTask.extraInfo;
        String jSONArray = videoUploadTask.getEffectsArray().toString();
        VideoUploadTask videoUploadTask2 = this.task;
        EventTracker.reportSaveVideo(videoMode, extraSource, tagList, topicList, category, subCategory, extraInfo, jSONArray, videoUploadTask2.description, videoUploadTask2.intentData.getMShotType());
        // The media-store save runs on the io scheduler with empty success and error consumers, so
        // its outcome never affects the upload.
        MediaFileUtil.saveToMediaStore("video/mp4", this.task.sourcePath).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.emptyConsumer());
        MainHandler.post2(new VideoUploadRunnable(this));
        AppMethodBeat.o(23976);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
        AppMethodBeat.i(23974);
        // Example: SDK progress 50 gives (50 * 30) / 100 = 15. Integer division floors the result,
        // and 100 gives 30, the same value onCompileFinished posts.
        VideoUploadTask.postProgress(this.task, (progress * 30) / 100);
        AppMethodBeat.o(23974);
    }
}
