/*
 * Declares a streamed Retrofit GET to a URL given on each call, with a caller-supplied Range
 * header, returning the whole Response so status and headers stay readable.
 */
package app.net.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming
    Observable<Response<ResponseBody>> downloadRange(@Url String url, @Header("Range") String range);
}
