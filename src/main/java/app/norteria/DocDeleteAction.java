/*
 * Sends a delete request for a document once the user confirms in the delete dialog, then hands
 * the result to an optional RequestCallback. onConfirm builds the common request parameters and
 * adds docId and userId. It then posts them to the upload delete path. The request runs on the io
 * scheduler, and its outcome is delivered on the Android main thread, so callback code may touch
 * views. Cancelling does nothing, and a null callback simply drops the outcome.
 */
package app.norteria;

import f.a.review.ReviewPrefs;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.UserVideoDeleteDialogFragment;

import app.model.ApiResponse;
import app.network.request.RemoteRequest;

import java.util.HashMap;

public class DocDeleteAction implements UserVideoDeleteDialogFragment.DeleteConfirmListener {
    /**
     * May be null; both result handlers check it before calling onSuccess or onError.
     */
    public final RequestCallback callback;
    public final String docId;
    public final String userId;

    public DocDeleteAction(String docId, String userId, RequestCallback requestCallback) {
        this.docId = docId;
        this.userId = userId;
        this.callback = requestCallback;
    }

    @Override
    public void onConfirm() {
        // AppMethodBeat.i and AppMethodBeat.o calls bracket the method for Matrix trace timing.
        // Each i is closed by an o with the same number, so any added early return must close it
        // too.
        AppMethodBeat.i(22851);
        // The cast requires buildCommonParams to return a HashMap; any other Map type throws
        // ClassCastException here, before any request is made.
        HashMap<String, String> buildCommonParams = (HashMap<String, String>) CommonUtils.buildCommonParams();
        buildCommonParams.put("docId", this.docId);
        buildCommonParams.put("userId", this.userId);
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.url = "/puri/video/upload/v1/delete";
        remoteRequest.processEnabled = false;
        remoteRequest.setParams(buildCommonParams);
        // Subscribing on io keeps the network call off the main thread, and observing on the main
        // thread runs both handlers there. The completion action and subscription consumer passed
        // last are empty, so only the next and error paths do anything.
        remoteRequest.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                AppMethodBeat.i(23228);
                ApiResponse apiResponse = (ApiResponse) obj;
                AppMethodBeat.i(22716);
                // The score-dialog flag is reset before the callback runs, so onSuccess already
                // sees it as false.
                ReviewPrefs.setScoreDialogShown(false);
                RequestCallback requestCallback = DocDeleteAction.this.callback;
                if (requestCallback != null) {
                    requestCallback.onSuccess(apiResponse);
                }
                AppMethodBeat.o(22716);
                AppMethodBeat.o(23228);
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) throws Exception {
                AppMethodBeat.i(22939);
                Throwable throwable = (Throwable) obj;
                AppMethodBeat.i(22935);
                RequestCallback requestCallback = DocDeleteAction.this.callback;
                if (requestCallback != null) {
                    // The throwable is forwarded unchanged, and nothing else is reset on failure.
                    requestCallback.onError(throwable);
                }
                AppMethodBeat.o(22935);
                AppMethodBeat.o(22939);
            }
        }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        AppMethodBeat.o(22851);
    }

    @Override
    public void onCancel() {
    }
}
