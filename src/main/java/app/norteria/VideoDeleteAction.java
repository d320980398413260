/*
 * Deletes an uploaded video after the user confirms. confirmAndDelete shows the delete dialog and
 * attaches a VideoDeleteAction as its confirm listener. onConfirm then posts the common parameters
 * plus videoId and userId to the upload delete path on the io scheduler. The response or error is
 * handed, on the main thread, to the optional RequestCallback. Cancelling does nothing.
 */
package app.norteria;

import f.a.review.ReviewPrefs;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.UserVideoDeleteDialogFragment;

import app.model.ApiResponse;
import app.network.request.RemoteRequest;

import java.util.HashMap;

public class VideoDeleteAction implements UserVideoDeleteDialogFragment.DeleteConfirmListener {
    /**
     * May be null; both result handlers check it before calling onSuccess or onError.
     */
    public final RequestCallback callback;
    public final String userId;
    public final String videoId;

    public VideoDeleteAction(String videoId, String userId, RequestCallback requestCallback) {
        this.videoId = videoId;
        this.userId = userId;
        this.callback = requestCallback;
    }

    @Override
    public void onConfirm() {
        AppMethodBeat.i(22775);
        // The cast requires buildCommonParams to return a HashMap; any other Map type throws
        // ClassCastException before the request is built.
        HashMap<String, String> buildCommonParams = (HashMap<String, String>) CommonUtils.buildCommonParams();
        // The video is identified under the videoId key, and the user under userId.
        buildCommonParams.put("videoId", this.videoId);
        buildCommonParams.put("userId", this.userId);
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.url = "/puri/video/upload/v1/delete";
        remoteRequest.processEnabled = false;
        remoteRequest.setParams(buildCommonParams);
        // Subscribing on io keeps the network call off the main thread, and observing on the main
        // thread runs both handlers there. The completion action and subscription consumer are
        // empty, so only the next and error paths have effects.
        remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                AppMethodBeat.i(22618);
                ApiResponse apiResponse = (ApiResponse) obj;
                AppMethodBeat.i(22613);
                // The score-dialog flag is reset before the callback runs, so onSuccess already
                // sees it as false; a failed delete leaves it unchanged.
                ReviewPrefs.setScoreDialogShown(false);
                RequestCallback requestCallback = VideoDeleteAction.this.callback;
                if (requestCallback != null) {
                    requestCallback.onSuccess(apiResponse);
                }
                AppMethodBeat.o(22613);
                AppMethodBeat.o(22618);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                AppMethodBeat.i(22754);
                Throwable throwable = (Throwable) obj;
                AppMethodBeat.i(22751);
                RequestCallback requestCallback = VideoDeleteAction.this.callback;
                if (requestCallback != null) {
                    // The throwable is forwarded unchanged; a null callback drops the error.
                    requestCallback.onError(throwable);
                }
                AppMethodBeat.o(22751);
                AppMethodBeat.o(22754);
            }
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(22775);
    }

    @Override
    public void onCancel() {
    }

    /**
     * Shows the delete confirmation for videoId; once confirmed the delete is sent for userId and
     * its outcome goes to callback (the same flow DeleteRequestObserver runs with a docId).
     */
    public static void confirmAndDelete(androidx.fragment.app.FragmentActivity activity, String videoId, String userId, RequestCallback callback) {
        // A new fragment and listener are created on each call, so every confirmation carries its
        // own videoId, userId and callback.
        UserVideoDeleteDialogFragment fragment = new UserVideoDeleteDialogFragment();
        fragment.showAsync(activity.getSupportFragmentManager(), "BaseDialogFragment");
        fragment.callback = new VideoDeleteAction(videoId, userId, callback);
    }
}
