/*
 * Acts on the upload-qualification response. Code -466 (account banned) and code 403 (upload
 * limit) each report a failure, open the banned page and clear the manager's current task. Any
 * other code is treated as a grant: it reports progress, reads postUrl, token and videoId, and
 * starts a multipart upload of the video file. UploadProgressListener tracks the upload's
 * progress, UploadResponseConsumer handles its success and UploadErrorHandler handles its failure.
 * The videoId stored here is later checked by BaseInfoUploadConsumer.
 */
package app.video.upload;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import app.network.request.FileRequestBody;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import android.content.Context;
import android.content.Intent;

import com.alnevia.NewsApplication;
import miui.common.log.LogRecorder;

import org.json.JSONException;
import org.json.JSONObject;

public final class QualifResponseConsumer implements io.reactivex.functions.Consumer {

    public final VideoUploadTask task;

    public QualifResponseConsumer(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        VideoUploadTask task = this.task;
        ApiResponse response = (ApiResponse) obj;
        Objects.requireNonNull(task);
        AppMethodBeat.i(34588);
        int code = response.code;
        // Each rejection passes its own failure code and dialog type (1 for banned, 2 for the
        // limit), so the page can show the matching message.
        if (code == -466) {
            task.reportFailure(1, "qualif account banned", null);
            LogRecorder.d(6, "VideoUploadTask", "requestQualif account banned");
            handleQualifError(1);
            VideoUploadManager.getInstance().clearCurrentTask();
        } else if (code == 403) {
            task.reportFailure(2, "qualif 30 limit", null);
            LogRecorder.d(6, "VideoUploadTask", "requestQualif 30 limit");
            handleQualifError(2);
            VideoUploadManager.getInstance().clearCurrentTask();
        } else {
            // The flag selects the progress value: 65 when it is set, otherwise 5.
            if (task.qualifPending) {
                task.notifyProgress(65);
            } else {
                task.notifyProgress(5);
            }
            // Missing keys become "", so an empty postUrl or token is passed on unchanged.
            JSONObject responseJson = new JSONObject(response.data);
            String postUrl = responseJson.optString("postUrl");
            String token = responseJson.optString("token");
            task.videoId = responseJson.optString("videoId");
            AppMethodBeat.i(34440);
            LogRecorder.d(4, "VideoUploadTask", "uploadVideo step start");
            // uploadId is used as the local path of the compiled video; if no file exists there,
            // failure code 3 is reported and no upload starts.
            File file = new File(task.uploadId);
            if (!file.exists()) {
                task.reportFailure(3, "videoNotExist", null);
                AppMethodBeat.o(34440);
            } else {
                task.uploadStartTime = SystemClock.elapsedRealtime();
                // The body streams the file and reports bytes written through
                // UploadProgressListener.
                FileRequestBody fileRequestBody = new FileRequestBody(file, "application/octet-stream", new UploadProgressListener(task));
                // A random UUID serves as the multipart boundary, so it will not clash with the
                // file bytes.
                String uuid = UUID.randomUUID().toString();
                okhttp3.MediaType defaultType = okhttp3.MultipartBody.MIXED;
                ArrayList<okhttp3.MultipartBody.Part> parts = new ArrayList<>();
                okio.ByteString boundary = okio.ByteString.encodeUtf8(uuid);
                okhttp3.MediaType formType = okhttp3.MultipartBody.FORM;
                // These checks enforce the builder's rules: the type must be multipart and the
                // body needs at least one part.
                Objects.requireNonNull(formType, "type == null");
                if (formType.type().equals("multipart")) {
                    // The token travels as a plain form field with no content type, ahead of the
                    // file part.
                    parts.add(okhttp3.MultipartBody.Part.createFormData("token", null, okhttp3.RequestBody.create(null, token)));
                    parts.add(okhttp3.MultipartBody.Part.createFormData("file", "filename", fileRequestBody));
                    if (!parts.isEmpty()) {
                        okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder(boundary.utf8()).setType(formType);
                        for (okhttp3.MultipartBody.Part part : parts) {
                            multipartBuilder.addPart(part);
                        }
                        okhttp3.MultipartBody multipartBody = multipartBuilder.build();
                        RemoteRequest request = new RemoteRequest(2);
                        request.url = postUrl;
                        request.useCache = false;
                        request.processEnabled = false;
                        request.requestBody = multipartBody;
                        request.requestMode = 1;
                        // The result goes to UploadResponseConsumer with the post URL; errors go
                        // to UploadErrorHandler, which also gets the token for its log line.
                        task.disposables.add(request
                                .retry(3)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new UploadResponseConsumer(task, postUrl), new UploadErrorHandler(task, token, postUrl), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                        AppMethodBeat.o(34440);
                    } else {
                        throw new IllegalStateException("Multipart body must have at least one part.");
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("multipart != ");
                    sb.append(formType);
                    throw new IllegalArgumentException(sb.toString());
                }
            }
            // The verify "success" event is sent for every code other than the two rejections,
            // including when the video file is missing.
            long qualifTime = 0;
            if (task.qualifStartTime > 0) {
                qualifTime = SystemClock.elapsedRealtime() - task.qualifStartTime;
            }
            EventTracker.reportVideoVerify("success", qualifTime);
        }
        AppMethodBeat.o(34588);
    }

    /**
     * Opens the banned page over the app: dialog type 1 is the banned account, 2 the daily upload
     * limit.
     */
    private static void handleQualifError(int dialogType) {
        Context context = NewsApplication.getContext();
        Intent intent = new Intent();
        // Named, not imported: the banned page is not part of the upload's build set.
        intent.setClassName(context, "com.alnevia.account.AccountBannedActivity");
        intent.putExtra("dialog_type", dialogType);
        // NEW_TASK is required because the page is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
