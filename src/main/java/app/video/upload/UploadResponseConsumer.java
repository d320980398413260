/*
 * Handles the server's reply to the video file upload and, when it is accepted, starts the cover
 * image upload. A reply counts as accepted only if its data is a JSON object with a "hash" key;
 * otherwise the task reports a step-4 failure and a failed upload event. On acceptance, the cover
 * (or the generated thumbnail when there is no cover) is sent as a one-part multipart form on an
 * IO thread. The result is handed to BaseInfoUploadConsumer or CoverUploadErrorConsumer on the
 * main thread, and a successful video upload event is reported.
 */
package app.video.upload;

import android.os.SystemClock;
import android.text.TextUtils;

import app.account.AccountManager2;
import app.util3.AppUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.network.response.HttpResponse;
import app.model.ApiResponse;
import app.network.request.FileRequestBody;
import app.network.request.RemoteRequest;

import miui.common.log.LogRecorder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadResponseConsumer implements Consumer<ApiResponse> {
    public final VideoUploadTask task;
    public final String postUrl;

    public UploadResponseConsumer(VideoUploadTask task, String postUrl) {
        this.task = task;
        this.postUrl = postUrl;
    }

    @Override
    public final void accept(ApiResponse httpResponse) throws JSONException {
        boolean hasHash;
        VideoUploadTask videoUploadTask = this.task;
        String postUrl = this.postUrl;
        AppMethodBeat.i(34559);
        long elapsed = 0L;
        if (httpResponse == null) {
            hasHash = false;
        } else {
            // Data that is present but not valid JSON throws JSONException out of accept instead
            // of counting as a failure.
            hasHash = TextUtils.isEmpty(httpResponse.data) ? false : new JSONObject(httpResponse.data).has("hash");
        }
        if (!hasHash) {
            // The failure reason carries the response code, so a 500 reply gives
            // "videoUploadResponse_500" and a null reply gives "videoUploadResponse_0".
            videoUploadTask.reportFailure(4, "videoUploadResponse_" + (httpResponse != null ? httpResponse.code : 0), null);
            LogRecorder.d(6, "VideoUploadTask", "uploadVideo response is error, postUrl: " + postUrl);
            // Elapsed time is 0 when startTime was never set to a positive value.
            EventTracker.reportVideoUpload("fail", videoUploadTask.startTime > 0 ? SystemClock.elapsedRealtime() - videoUploadTask.startTime : 0, videoUploadTask.videoId);
            AppMethodBeat.o(34559);
            return;
        }
        // Video accepted, now upload the cover image
        VideoUploadTask videoUploadTask2 = this.task;
        AppMethodBeat.i(34446);
        LogRecorder.d(4, "VideoUploadTask", "uploadCoverImage step start");
        // A task with no draft cover (a file uploaded as it is) sends the thumbnail that
        // VideoThumbnailSubscriber made from the video.
        File file = new File(TextUtils.isEmpty(videoUploadTask2.coverPath) ? videoUploadTask2.thumbnailPath : videoUploadTask2.coverPath);
        if (file.exists()) {
            // coverStartTime marks the start of the cover upload, kept apart from startTime for
            // the video.
            videoUploadTask2.coverStartTime = SystemClock.elapsedRealtime();
            FileRequestBody fileRequestBody = new FileRequestBody(file, "multipart/form-data", new CoverUploadProgressListener(videoUploadTask2));
            // A random UUID string becomes the multipart boundary, so each request gets its own.
            String uuid = UUID.randomUUID().toString();
            MediaType mixed = MultipartBody.MIXED;
            ByteString encodeUtf8 = ByteString.encodeUtf8(uuid);
            MediaType mediaType = MultipartBody.FORM;
            Objects.requireNonNull(mediaType, "type == null");
            if (mediaType.type().equals("multipart")) {
                ArrayList<MultipartBody.Part> arrayList = new ArrayList<>();
                arrayList.add(MultipartBody.Part.createFormData("file", "filename", fileRequestBody));
                if (!arrayList.isEmpty()) {
                    MultipartBody multipartBody = new MultipartBody.Builder(encodeUtf8.utf8()).setType(mediaType).addPart(arrayList.get(0)).build();
                    String userId = AccountManager2.INSTANCE.getUserId();
                    // The cast below needs getCommonParams to return a HashMap; any other Map type
                    // throws ClassCastException.
                    Map<String, String> commonParams = AppUtils.getCommonParams();
                    ((HashMap) commonParams).put("userId", userId);
                    RemoteRequest remote = new RemoteRequest(2);
                    remote.setParams(commonParams);
                    remote.url = "/puri/file/v1/upload";
                    remote.requestBody = multipartBody;
                    remote.decodeEnabled = true;
                    // Keeping the subscription in the task's disposables ties the cover request to
                    // the task's other subscriptions.
                    videoUploadTask2.disposables.add(remote.retry(3).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseInfoUploadConsumer(videoUploadTask2), new CoverUploadErrorConsumer(videoUploadTask2), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    AppMethodBeat.o(34446);
                } else {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
            } else {
                throw new IllegalArgumentException("multipart != " + mediaType);
            }
        } else {
            // A missing cover file reports a step-3 failure and sends no request; the video upload
            // itself is still reported as a success below.
            videoUploadTask2.reportFailure(3, "coverNotExist", null);
            AppMethodBeat.o(34446);
        }
        if (videoUploadTask.startTime > 0) {
            elapsed = SystemClock.elapsedRealtime() - videoUploadTask.startTime;
        }
        EventTracker.reportVideoUpload("success", elapsed, videoUploadTask.videoId);
        AppMethodBeat.o(34559);
    }
}
