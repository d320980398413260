/*
 * Receives the streaming SDK's compile events for a video upload task and maps them onto the
 * task's progress and state. Progress fills the first part of the upload bar, and a failure clears
 * the output and reports an error. Success reports the upload metadata, publishes the compiled
 * file as a video and posts a draft-loading step to the main thread. Both failure and finish
 * detach this callback from the task's streaming context.
 */
package app.video.upload;

import app.util.MainHandler;
import app.util.MediaFiles;

import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

import miui.common.log.LogRecorder;

public class TimelineCompileCallback implements NvsStreamingContext.CompileCallback {
    public final VideoUploadTask uploadTask;

    public TimelineCompileCallback(VideoUploadTask videoUploadTask) {
        this.uploadTask = videoUploadTask;
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(34258);
        VideoUploadTask videoUploadTask = this.uploadTask;
        videoUploadTask.compileOutput = null;
        videoUploadTask.streamingContext.setCompileCallback(null);
        LogRecorder.d(6, "VideoUploadTask", "obtainLocalVideo onCompileFailed");
        VideoUploadTask videoUploadTask2 = this.uploadTask;
        Throwable throwable = new Throwable("onCompileFailed");
        AppMethodBeat.i(34665);
        // Reported under the same stage name as the log line, wrapping a new Throwable because the
        // SDK callback supplies no exception.
        videoUploadTask2.reportFailure(3, "obtainLocalVideo", throwable);
        AppMethodBeat.o(34665);
        AppMethodBeat.o(34258);
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        AppMethodBeat.i(34254);
        // Posts exactly 30, the value progress stops at once compiling is done.
        VideoUploadTask.postProgress(this.uploadTask, 30);
        this.uploadTask.streamingContext.setCompileCallback(null);
        VideoUploadTask videoUploadTask = this.uploadTask;
        String str = videoUploadTask.contentType;
        String str2 = videoUploadTask.contentSubtype;
        List<String> list = videoUploadTask.tagNames;
        List<String> list2 = videoUploadTask.labelNames;
        String str3 = videoUploadTask.title;
        String str4 = videoUploadTask.description;
        String str5 = videoUploadTask.location;
        String jsonArray = videoUploadTask.getEffectsArray().toString();
        VideoUploadTask videoUploadTask2 = this.uploadTask;
        StatsReporter.reportUploadInfo(str, str2, list, list2, str3, str4, str5, jsonArray, videoUploadTask2.privateFlag, videoUploadTask2.intentData.getMShotType());
        // Publishes the compiled file as "video/mp4" and subscribes to the flow; the result is not
        // awaited.
        MediaFiles.createUriFlow("video/mp4", this.uploadTask.compileOutput).p(p.a.a0.a.c).f();
        MainHandler.post(new LoadDraftsCoroutine(this));
        AppMethodBeat.o(34254);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i2) {
        AppMethodBeat.i(34248);
        // compiling covers the first 30% of the upload progress
        VideoUploadTask.postProgress(this.uploadTask, i2 * 30 / 100);
        AppMethodBeat.o(34248);
    }
}
