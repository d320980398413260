/*
 * Sends a delete request for one document when the user confirms in the delete dialog, and reports
 * the outcome to a LoadCallback. onConfirmDelete takes the shared common parameters, adds docId
 * and userId, and points a RemoteRequest at the upload delete endpoint. It then registers two
 * handlers. The first resets the review state and passes the HttpResponse on; the second passes
 * the Throwable on. Cancelling does nothing, and a null callback drops both outcomes.
 */
package app.norteria;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.UserVideoDeleteDialogFragment;

import java.util.HashMap;
import java.util.Map;

import app.review.ReviewStateManager;
import app.util3.AppUtils;
import common.net.HttpResponse;
import app.network.request.RemoteRequest;

public class DocDeleteConfirmListener implements UserVideoDeleteDialogFragment.DeleteCallback {
    public final LoadCallback callback;
    public final String docId;
    public final String userId;

    public DocDeleteConfirmListener(String docId, String userId, LoadCallback callback) {
        this.docId = docId;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onConfirmDelete() {
        AppMethodBeat.i(32891);
        Map<String, String> commonParams = AppUtils.getCommonParams();
        // The map from getCommonParams is cast to HashMap and filled in place, so the object later
        // given to setParams already holds docId and userId. A map of any other type fails this
        // cast with ClassCastException.
        HashMap<String, String> params = (HashMap<String, String>) commonParams;
        params.put("docId", this.docId);
        params.put("userId", this.userId);
        RemoteRequest remoteRequest = new RemoteRequest(2);
        remoteRequest.url = "/puri/video/upload/v1/delete";
        remoteRequest.processEnabled = false;
        remoteRequest.setParams(commonParams);
        remoteRequest.p(p.a.a0.a.c)
                .m(p.a.u.a.a.a())
                .n(new p.a.x.d() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppMethodBeat.i(32729);
                        HttpResponse response = (HttpResponse) o;
                        AppMethodBeat.i(32724);
                        // The review state is set to false before the callback runs, so any read
                        // of it inside onSuccess already sees false.
                        ReviewStateManager.setState(false);
                        LoadCallback loadCallback = DocDeleteConfirmListener.this.callback;
                        // The callback is optional, and without one the response is discarded
                        // after the state reset.
                        if (loadCallback != null) {
                            loadCallback.onSuccess(response);
                        }
                        AppMethodBeat.o(32724);
                        AppMethodBeat.o(32729);
                    }
                }, new p.a.x.d() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppMethodBeat.i(32978);
                        Throwable error = (Throwable) o;
                        AppMethodBeat.i(32973);
                        LoadCallback loadCallback = DocDeleteConfirmListener.this.callback;
                        if (loadCallback != null) {
                            loadCallback.onError(error);
                        }
                        AppMethodBeat.o(32973);
                        AppMethodBeat.o(32978);
                    }
                }, p.a.y.b.a.c, p.a.y.b.a.d);
        AppMethodBeat.o(32891);
    }

    /**
     * Cancelling sends no request and never calls the callback.
     */
    @Override
    public void onCancelDelete() {
    }
}
