/*
 * Implements the string HTTP calls on Retrofit with scalar conversion and RxJava 2 adapters, and
 * leaves the base URL and OkHttp client to subclasses. get and post3 share one API service, built
 * lazily on first use from getBaseUrl and getHttpClient. Both subclass methods must therefore
 * return usable values by then, and later changes to them are not seen. upload builds a fresh
 * service on every call against HttpClientFactory.longTimeoutClient with the same base URL.
 */
package app.net.client;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.model.HttpClientFactory;
import app.net.api.ApiService;

import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base implementation of {@link StringHttpClient}; {@link #post3} and {@link #get} delegate to a retrofit API service
 * built from {@link #getBaseUrl} and {@link #getHttpClient}
 */
public abstract class BaseHttpClient implements StringHttpClient {
    /**
     * Built once, on the first getApiService call; Kotlin's default lazy is synchronized, so
     * concurrent first calls share one instance. The scalars converter is what lets the service
     * methods return plain String bodies.
     */
    public final Lazy apiService = LazyKt.lazy(new Function0<ApiService>() {
        @Override
        public ApiService invoke() {
            AppMethodBeat.i(50148);
            AppMethodBeat.i(50151);
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BaseHttpClient.this.getBaseUrl());
            builder.client(BaseHttpClient.this.getHttpClient());
            ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
            builder.addConverterFactory(converterFactory);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            builder.addCallAdapterFactory(callAdapterFactory);
            ApiService service = builder.build().create(ApiService.class);
            AppMethodBeat.o(50151);
            AppMethodBeat.o(50148);
            return service;
        }
    });

    public final ApiService getApiService() {
        return (ApiService) apiService.getValue();
    }

    @Override
    public Observable<String> post3(String url, RequestBody requestBody) {
        Intrinsics.checkNotNullParameter(url, "url");
        Observable<String> observable;
        if (requestBody == null) {
            observable = getApiService().post(url);
            Intrinsics.checkNotNullExpressionValue(observable, "apiService.post(url)");
        } else {
            observable = getApiService().postWithBody(url, requestBody);
            Intrinsics.checkNotNullExpressionValue(observable, "apiService.post(url, requestBody)");
        }
        return observable;
    }

    @Override
    public Observable<String> upload(String url, RequestBody requestBody) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        // The base URL comes from the subclass, but the client does not: getHttpClient is bypassed
        // here.
        String baseUrl = getBaseUrl();
        AppMethodBeat.i(50291);
        // builds a separate API service on the upload http client
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        Lazy clientLazy = HttpClientFactory.longTimeoutClient;
        AppMethodBeat.i(50092);
        // Read on every upload; Kotlin's lazy creates the value once and returns the cached one
        // afterwards.
        OkHttpClient uploadHttpClient = (OkHttpClient) HttpClientFactory.longTimeoutClient.getValue();
        AppMethodBeat.o(50092);
        builder.client(uploadHttpClient);
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        Object uploadApi = builder.build().create(ApiService.class);
        AppMethodBeat.o(50291);
        // Both url and requestBody must be non-null; there is no body-less branch as in post3.
        Observable<String> observable = ((ApiService) uploadApi).postWithBody(url, requestBody);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpMethods.getUploadApi…a).post(url, requestBody)");
        return observable;
    }

    @Override
    public Observable<String> get(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Observable<String> observable = getApiService().get(url);
        Intrinsics.checkNotNullExpressionValue(observable, "apiService.get(url)");
        return observable;
    }

    /**
     * @return base url for building retrofit api service
     */
    public abstract String getBaseUrl();

    /**
     * @return http client for building retrofit api service
     */
    public abstract OkHttpClient getHttpClient();
}
