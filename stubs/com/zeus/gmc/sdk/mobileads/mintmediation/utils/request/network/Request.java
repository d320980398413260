package com.zeus.gmc.sdk.mobileads.mintmediation.utils.request.network;

import com.zeus.gmc.sdk.mobileads.mintmediation.utils.error.Error;

/** Stand-in for the mediation SDK's HTTP request: only the callback that its callers implement. */
public final class Request {
    private Request() {
    }

    public interface OnRequestCallback {
        void onRequestSuccess(Response response);

        void onRequestFailed(Error error);
    }
}
