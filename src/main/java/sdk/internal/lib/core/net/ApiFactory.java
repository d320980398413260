package sdk.internal.lib.core.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the game box's API clients: Retrofit over OkHttp, with Gson and RxJava 2, on the game
 * box's host (baseUrl, a setting that a run may point elsewhere).
 */
public class ApiFactory {
    public static String baseUrl = "https://api.gamebox.example/";

    public static <T> T create(Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }

    /** An answer of the game box whose head carries another code than success (200). */
    public static class BusinessError extends RuntimeException {
        public final int code;

        public BusinessError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
