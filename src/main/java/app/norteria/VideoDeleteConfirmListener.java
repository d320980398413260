/*
 * Deletes one of the user's videos when the delete dialog is confirmed and reports the outcome to
 * a LoadCallback. It mirrors DocDeleteConfirmListener but sends the id under the videoId key.
 * Common parameters plus videoId and userId go to the upload delete endpoint through a
 * RemoteRequest. The success handler resets the review state before forwarding the HttpResponse,
 * and the error handler forwards the Throwable. A null callback drops both outcomes, and
 * cancelling does nothing.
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

public class VideoDeleteConfirmListener implements UserVideoDeleteDialogFragment.DeleteCallback {
    public final LoadCallback callback;
    public final String userId;
    public final String videoId;

    public VideoDeleteConfirmListener(String videoId, String userId, LoadCallback callback) {
        this.videoId = videoId;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onConfirmDelete() {
        AppMethodBeat.i(32804);
        Map<String, String> commonParams = AppUtils.getCommonParams();
        // The common map is filled in place through this HashMap cast, so setParams below receives
        // the same object with videoId and userId added. Any other map type throws
        // ClassCastException here.
        HashMap<String, String> params = (HashMap<String, String>) commonParams;
        params.put("videoId", this.videoId);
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
                        AppMethodBeat.i(32671);
                        HttpResponse response = (HttpResponse) o;
                        AppMethodBeat.i(32665);
                        // The review state is cleared first, so onSuccess runs after it is already
                        // false.
                        ReviewStateManager.setState(false);
                        LoadCallback loadCallback = VideoDeleteConfirmListener.this.callback;
                        // Without a callback the response is dropped once the state has been
                        // reset.
                        if (loadCallback != null) {
                            loadCallback.onSuccess(response);
                        }
                        AppMethodBeat.o(32665);
                        AppMethodBeat.o(32671);
                    }
                }, new p.a.x.d() {
                    @Override
                    public void accept(Object o) throws Exception {
                        AppMethodBeat.i(32768);
                        Throwable error = (Throwable) o;
                        AppMethodBeat.i(32763);
                        LoadCallback loadCallback = VideoDeleteConfirmListener.this.callback;
                        if (loadCallback != null) {
                            loadCallback.onError(error);
                        }
                        AppMethodBeat.o(32763);
                        AppMethodBeat.o(32768);
                    }
                }, p.a.y.b.a.c, p.a.y.b.a.d);
        AppMethodBeat.o(32804);
    }

    /**
     * Cancelling sends nothing and leaves the callback uncalled.
     */
    @Override
    public void onCancelDelete() {
    }
}
