package app.net.client;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * HTTP requests that return the response body as a string.
 */
public interface StringHttpClient {
    /**
     * In BaseHttpClient requestBody may be null here, but not in upload.
     */
    Observable<String> post3(String url, RequestBody requestBody);

    Observable<String> upload(String url, RequestBody requestBody);

    Observable<String> get(String url);

}
