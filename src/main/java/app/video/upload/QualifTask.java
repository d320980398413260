/*
 * Starts the upload qualification request for one VideoUploadTask each time it receives a value.
 * It clears the task's pending flag, tells the listener, and builds the request parameters from
 * the task's fields. The response is routed through the main-thread scheduler to
 * QualifResponseConsumer or QualifErrorHandler.
 */
package app.video.upload;

import android.os.SystemClock;

import app.account.AccountManager2;
import app.network.request.RemoteRequest;
import app.model.ApiResponse;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import miui.common.log.LogRecorder;

public final class QualifTask implements Consumer {
    public final VideoUploadTask task;

    public QualifTask(VideoUploadTask videoUploadTask) {
        this.task = videoUploadTask;
    }

    @Override
    public final void accept(Object obj) {
        VideoUploadTask videoUploadTask = this.task;
        String str = (String) obj;
        AppMethodBeat.i(24249);
        videoUploadTask.qualifPending = false;
        if (videoUploadTask.uploadListener != null) {
            videoUploadTask.uploadListener.onQualifStart();
        }
        AppMethodBeat.i(24123);
        LogRecorder.d(4, "VideoUploadTask", "requestQualif start");
        // Elapsed realtime is monotonic, so a wall-clock change does not skew a duration measured
        // from this start time.
        videoUploadTask.qualifStartTime = SystemClock.elapsedRealtime();
        String userId = AccountManager2.getInstance().getUserId();
        Map buildCommonParams = CommonUtils.buildCommonParams();
        buildCommonParams.put("userId", userId);
        // The inverse of skipOriginal: skipOriginal true sends "0", false sends "1".
        buildCommonParams.put("needOriginal", videoUploadTask.skipOriginal ? "0" : "1");
        String str2 = "null";
        // A width of zero or less is sent as the literal text "null"; for example 0 gives "null"
        // and 1280 gives "1280". Height follows the same rule below.
        buildCommonParams.put("width", videoUploadTask.uploadWidth > 0 ? String.valueOf(videoUploadTask.uploadWidth) : str2);
        if (videoUploadTask.uploadHeight > 0) {
            str2 = String.valueOf(videoUploadTask.uploadHeight);
        }
        buildCommonParams.put("height", str2);
        RemoteRequest request = new RemoteRequest();
        request.url = "/puri/video/upload/v1/qualif";
        request.processEnabled = false;
        request.setParams(buildCommonParams);
        request.decodeEnabled = true;
        g1.a.j<ApiResponse> response = request.retry(3);
        Scheduler scheduler = Schedulers.c;
        // The subscription goes into the task's disposables, so the task can dispose of it along
        // with its other work.
        videoUploadTask.disposables.b(response.r(scheduler).u(scheduler).o(AndroidSchedulers.mainThread()).p(new QualifResponseConsumer(videoUploadTask), new QualifErrorHandler(videoUploadTask), Functions.c, Functions.d));
        AppMethodBeat.o(24123);
        AppMethodBeat.o(24249);
    }
}
