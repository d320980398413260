/*
 * Declares Retrofit calls that take a full or relative URL on each call and return the response
 * body as an RxJava Observable of String.
 */
package app.net.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Observable<String> postWithBody(@Url String str, @Body RequestBody requestBody);

    @POST
    Observable<String> post(@Url String str);

    @GET
    Observable<String> get(@Url String str);
}
