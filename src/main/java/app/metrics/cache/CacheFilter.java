/*
 * Lets callers decide whether a request, and its response event, are accepted.
 */
package app.metrics.cache;

import app.model.ApiResponse;
import app.network.request.RemoteRequest;

public interface CacheFilter {

    boolean accept(RemoteRequest request);

    boolean acceptEvent(RemoteRequest request, ApiResponse content);

}
