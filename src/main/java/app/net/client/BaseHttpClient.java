package app.net.client;

import kotlin.LazyKt;


import com.tencent.matrix.trace.core.AppMethodBeat;

import g1.a.j;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.model.HttpClientFactory;
import app.net.api.ApiService;

import q1.d0;
import q1.x;

import t1.o;
import t1.r.a.g;
import t1.s.a.k;

/**
 * Base implementation of {@link HttpClient2}; {@link #post3} and {@link #get} delegate to a retrofit API service
 * built from {@link #getBaseUrl} and {@link #getHttpClient}
 */
public abstract class BaseHttpClient implements HttpClient2 {
    /**
     * The builder block runs only when getValue is first called, so a subclass's getBaseUrl and
     * getHttpClient are read after its own constructor has set its Lazy fields.
     */
    public final Lazy apiService = LazyKt.lazy(new Function0<ApiService>() {
        @Override
        public ApiService invoke() {
            AppMethodBeat.i(50148);
            AppMethodBeat.i(50151);
            o.b builder = new o.b();
            builder.a(BaseHttpClient.this.getBaseUrl());
            builder.c(BaseHttpClient.this.getHttpClient());
            k converterFactory = new k();
            builder.d.add(converterFactory);
            g callAdapterFactory = g.b();
            builder.e.add(callAdapterFactory);
            ApiService service = builder.b().b(ApiService.class);
            AppMethodBeat.o(50151);
            AppMethodBeat.o(50148);
            return service;
        }
    });

    /**
     * Every call returns the service built on first use, so later changes to the base URL or
     * client do not reach it.
     */
    public final ApiService getApiService() {
        return (ApiService) apiService.getValue();
    }

    @Override
    public j<String> post3(String url, d0 requestBody) {
        Intrinsics.checkNotNullParameter(url, "url");
        j<String> observable;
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
    public j<String> upload(String url, d0 requestBody) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        String baseUrl = getBaseUrl();
        // Each AppMethodBeat.i id is closed by an o with the same id in reverse order, including
        // the nested 50092 pair.
        AppMethodBeat.i(50291);
        // builds a separate API service on the upload http client
        o.b builder = new o.b();
        builder.a(baseUrl);
        Lazy clientLazy = HttpClientFactory.clientLazy;
        AppMethodBeat.i(50092);
        x uploadHttpClient = (x) HttpClientFactory.uploadClient.getValue();
        AppMethodBeat.o(50092);
        builder.c(uploadHttpClient);
        k converterFactory = new k();
        builder.d.add(converterFactory);
        g callAdapterFactory = g.b();
        builder.e.add(callAdapterFactory);
        Object uploadApi = builder.b().b(ApiService.class);
        AppMethodBeat.o(50291);
        j<String> observable = ((ApiService) uploadApi).postWithBody(url, requestBody);
        Intrinsics.checkNotNullExpressionValue(observable, "HttpMethods.getUploadApi…a).post(url, requestBody)");
        return observable;
    }

    @Override
    public j<String> get(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        j<String> observable = getApiService().get(url);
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
    public abstract x getHttpClient();
}
