/*
 * Contract for fetching a result from a URL with string parameters.
 */
package app.data.loader;

import java.util.Map;

public interface RemoteFetcher<T> {
    io.reactivex.Observable<T> fetch(String url, Map<String, String> params);
}
