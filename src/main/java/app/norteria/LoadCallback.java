package app.norteria;

import core.net.HttpResponse;

/**
 * Result of a load: onError gets the failure, onSuccess the response.
 */
public interface LoadCallback {
    void onError(Throwable throwable);

    void onSuccess(HttpResponse response);
}
