/*
 * Handles a successful cover-upload reply. It stores the returned URL on the task and checks the
 * task's base info. It then hands the base-info upload to VideoBaseInfoUploader, either directly
 * or after a file-path whitelist task runs on the IO coroutine scope. Finally it reports a
 * cover-upload success event with the elapsed time.
 */
package app.video.upload;

import android.os.SystemClock;

import app.coroutine.CoroutineProvider;
import app.model.ApiResponse;
import app.util.AppUtilsKt;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUrlConsumer implements Consumer {
    public final VideoUploadTask task;

    public VideoUrlConsumer(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        ApiResponse apiResponse = (ApiResponse) obj;
        VideoUploadTask videoUploadTask = this.task;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24211);
        // optString gives an empty string when the reply has no "url". A null response or data
        // that is not JSON throws instead.
        videoUploadTask.extraTag = new JSONObject(apiResponse.data).optString("url");
        AppMethodBeat.i(24143);
        if (videoUploadTask.verifyBaseInfo()) {
            boolean skipPathCheck = videoUploadTask.taskType == 1;
            boolean isAutoUpload = videoUploadTask.isAutoUpload();
            String filePath = videoUploadTask.videoInfo.filePath;
            VideoBaseInfoUploader uploader = new VideoBaseInfoUploader(videoUploadTask);
            k1.e lazy = FilePathReportUtils.whitelistMap;
            AppMethodBeat.i(37406);
            LogRecorder.d(3, "FilePathReportUtils", "videoPath = " + filePath);
            // An empty or null path, or a taskType of 1, skips the path check and calls the
            // uploader with an empty string. Any other path goes to FilePathWhiteListTask together
            // with the auto-upload flag.
            if ((filePath == null || filePath.length() == 0) || skipPathCheck) {
                uploader.invoke("");
                AppMethodBeat.o(37406);
            } else {
                AppUtilsKt.launchSafely(CoroutineProvider.instance.getIoScope(), null, null, new FilePathWhiteListTask(filePath, isAutoUpload, uploader, null), 3);
                AppMethodBeat.o(37406);
            }
        } else {
            videoUploadTask.handleError(3, "baseInfoInvalid", null);
        }
        AppMethodBeat.o(24143);
        // Uses the lastUploadTime set before the cover request. For example, 1000 and then 3500
        // gives 2500 ms, and the result is 0 if lastUploadTime was never set.
        EventReporter.reportCoverUpload("success", videoUploadTask.lastUploadTime > 0 ? SystemClock.elapsedRealtime() - videoUploadTask.lastUploadTime : 0, videoUploadTask.videoId);
        AppMethodBeat.o(24211);
    }
}
