/*
 * Handles the server's reply to a video upload and, if that reply carries a hash, starts uploading
 * the task's cover image. The reply data is parsed as JSON. If it has no "hash" key, the task
 * fails with code 4. Otherwise the file at the task's resultId is sent as a single "file" part to
 * the upload endpoint, with progress going to an UploadProgressListener. The reply to that request
 * goes to VideoUrlConsumer on success or to CoverUploadErrorConsumer on error. In both branches an
 * upload event is reported with the time elapsed since thumbnailStartTime.
 */
package app.video.upload;

import android.os.SystemClock;
import android.text.TextUtils;

import app.account.AccountManager2;
import app.metrics.cache.CacheRequestBody;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.trace.util.TraceHelper;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoverUploadConsumer implements Consumer {
    public final String postUrl;
    public final VideoUploadTask task;

    public CoverUploadConsumer(VideoUploadTask videoUploadTask, String postUrl) {
        this.task = videoUploadTask;
        this.postUrl = postUrl;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        ApiResponse apiResponse = (ApiResponse) obj;
        VideoUploadTask videoUploadTask = this.task;
        String postUrl = this.postUrl;
        Objects.requireNonNull(videoUploadTask);
        AppMethodBeat.i(24222);
        String responseData = apiResponse == null ? "" : apiResponse.data;
        // If the data is not JSON, the JSONObject constructor throws a JSONException out of
        // accept. A null response or empty data skips parsing and takes the error branch.
        if (!TextUtils.isEmpty(responseData) && new JSONObject(responseData).has("hash")) {
            AppMethodBeat.i(24135);
            LogRecorder.d(4, "VideoUploadTask", "uploadCoverImage step start");
            // resultId is used as the cover file's path. If that file is missing, the task fails
            // with code 3 and nothing is sent.
            File file = new File(videoUploadTask.resultId);
            if (!file.exists()) {
                videoUploadTask.handleError(3, "coverNotExist", null);
            } else {
                // This is recorded just before the request so that VideoUrlConsumer can report how
                // long the cover upload took.
                videoUploadTask.lastUploadTime = SystemClock.elapsedRealtime();
                CacheRequestBody cacheRequestBody = new CacheRequestBody(file, "multipart/form-data", new UploadProgressListener(videoUploadTask));
                String uuid = UUID.randomUUID().toString();
                q1.v defaultType = q1.w.e;
                ArrayList<q1.w.b> arrayList = new ArrayList<>();
                r1.h boundaryBytes = r1.h.g(uuid);
                q1.v formType = q1.w.f;
                Objects.requireNonNull(formType, "type == null");
                q1.w multipartBody = null;
                if (formType.b.equals("multipart")) {
                    arrayList.add(q1.w.b.b("file", "filename", cacheRequestBody));
                    if (!arrayList.isEmpty()) {
                        multipartBody = new q1.w(boundaryBytes, formType, arrayList);
                    } else {
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }
                } else {
                    throw new IllegalArgumentException("multipart != " + formType);
                }
                String userId = AccountManager2.getInstance().getUserId();
                Map<String, String> buildCommonParams = CommonUtils.buildCommonParams();
                // The cast assumes buildCommonParams returns a HashMap. Adding userId changes the
                // same map that setParams receives below.
                HashMap hashMap = (HashMap) buildCommonParams;
                hashMap.put("userId", userId);
                RemoteRequest remoteRequest = new RemoteRequest(2);
                remoteRequest.setParams(buildCommonParams);
                remoteRequest.url = "/puri/file/v1/upload";
                remoteRequest.requestBody = multipartBody;
                remoteRequest.decodeEnabled = true;
                // The subscription handle is kept in the task's disposables container. Success
                // goes to VideoUrlConsumer and failure goes to CoverUploadErrorConsumer.
                videoUploadTask.disposables.b(remoteRequest.buildObservable(3).r(g1.a.a0.a.c).o(g1.a.u.a.a.a()).p(new VideoUrlConsumer(videoUploadTask), new CoverUploadErrorConsumer(videoUploadTask), g1.a.y.b.a.c, g1.a.y.b.a.d));
            }
            AppMethodBeat.o(24135);
            // The elapsed time is 0 when thumbnailStartTime was never set above zero. For example,
            // a start of 2000 and a current time of 5000 report 3000 ms. This event fires whenever
            // a hash was present, including when the cover file was missing.
            EventReporter.reportVideoUpload("success", videoUploadTask.thumbnailStartTime > 0 ? SystemClock.elapsedRealtime() - videoUploadTask.thumbnailStartTime : 0L, videoUploadTask.videoId);
        } else {
            // A null response gives the reason "videoUploadResponse_0". Otherwise the server's
            // code is appended to the prefix.
            videoUploadTask.handleError(4, "videoUploadResponse_" + (apiResponse != null ? apiResponse.code : 0), null);
            LogRecorder.d(6, "VideoUploadTask", TraceHelper.appendTwoStrings(new StringBuilder(), "uploadVideo response is error, postUrl: ", postUrl));
            EventReporter.reportVideoUpload("fail", videoUploadTask.thumbnailStartTime > 0 ? SystemClock.elapsedRealtime() - videoUploadTask.thumbnailStartTime : 0L, videoUploadTask.videoId);
        }
        AppMethodBeat.o(24222);
    }
}
