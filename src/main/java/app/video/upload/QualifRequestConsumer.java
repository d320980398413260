/*
 * Runs when an earlier step emits a String. It clears the task's pending-qualification flag, tells
 * the upload callback that step is complete, and then asks the server whether this user may
 * upload. The query carries the common parameters, the user id, whether the original video is
 * needed, and the upload size. QualifResponseConsumer or QualifErrorConsumer handles the answer on
 * the main thread. The start time saved here is what QualifResponseConsumer uses to time the
 * verify step.
 */
package app.video.upload;

import android.os.SystemClock;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.util3.AppUtils;
import app.account.AccountManager2;
import miui.common.log.LogRecorder;
import app.network.request.RemoteRequest;

public final class QualifRequestConsumer implements io.reactivex.functions.Consumer {
    public final VideoUploadTask task;

    public QualifRequestConsumer(VideoUploadTask task) {
        this.task = task;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask task = this.task;
        String obtainHasPublished = (String) obj;
        Objects.requireNonNull(task);
        AppMethodBeat.i(34596);
        // QualifResponseConsumer reads this flag to choose which progress value to report.
        task.qualifPending = false;
        VideoUploadTask.UploadCallback uploadCallback = task.callback;
        if (uploadCallback != null) {
            uploadCallback.onComplete();
        }
        AppMethodBeat.i(34420);
        LogRecorder.d(4, "VideoUploadTask", "requestQualif start");
        // Read back by QualifResponseConsumer to report the verify duration.
        task.qualifStartTime = SystemClock.elapsedRealtime();
        String userId = AccountManager2.getInstance().getUserId();
        Map<String, String> queryMap = AppUtils.getCommonParams();
        boolean needOriginal = task.originalVideo;
        // The common parameters are changed in place; if getCommonParams returns anything other
        // than a HashMap, this cast throws ClassCastException.
        HashMap<String, String> hashMap = (HashMap<String, String>) queryMap;
        hashMap.put("userId", userId);
        hashMap.put("needOriginal", needOriginal ? "1" : "0");
        // A non-positive size is sent as the text "null"; for example, width 0 gives "null" and
        // width 720 gives "720".
        hashMap.put("width", task.uploadWidth > 0 ? String.valueOf(task.uploadWidth) : "null");
        hashMap.put("height", task.uploadHeight > 0 ? String.valueOf(task.uploadHeight) : "null");
        RemoteRequest request = new RemoteRequest();
        request.url = "/puri/video/upload/v1/qualif";
        request.useCache = false;
        request.setParams(queryMap);
        request.decodeEnabled = true;
        // Up to three retries follow the first failure; the subscription is kept in
        // task.disposables so it can be cancelled with the task.
        task.disposables.add(request
                .retry(3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new QualifResponseConsumer(task), new QualifErrorConsumer(task), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        AppMethodBeat.o(34420);
        AppMethodBeat.o(34596);
    }
}
