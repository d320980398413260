/*
 * Callback pair for a request's outcome: failure arrives as a Throwable, success as an
 * ApiResponse.
 */
package app.norteria;

import app.model.ApiResponse;

public interface RequestCallback {
    void onError(Throwable th);

    void onSuccess(ApiResponse apiResponse);
}
