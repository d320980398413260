/*
 * Reports a load's outcome: a Throwable on failure, an ApiResponse on success.
 */
package app.norteria;

import app.model.ApiResponse;

public interface LoadCallback {
    void onError(Throwable throwable);

    void onSuccess(ApiResponse response);
}
