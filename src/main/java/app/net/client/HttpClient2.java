package app.net.client;

import g1.a.j;

import q1.d0;

/**
 * HTTP requests that return the response body as a string.
 */
public interface HttpClient2 {
    /**
     * In BaseHttpClient requestBody may be null here, but not in upload.
     */
    j<String> post3(String url, d0 requestBody);

    j<String> upload(String url, d0 requestBody);

    j<String> get(String url);

}
