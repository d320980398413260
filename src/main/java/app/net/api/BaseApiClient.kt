/*
 * Turns HttpApi calls into Retrofit requests whose response bodies come back as plain Strings on
 * RxJava 2 Observables. Subclasses supply baseUrl and okHttpClient, and the shared service is
 * built from them on the first post or get, so both must be ready by then. Uploads do not use that
 * service and go through the no-retry client instead.
 */
package app.net.api

import app.model.HttpClientFactory as HttpClients
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

abstract class BaseApiClient : HttpApi {

    abstract val baseUrl: String

    abstract val okHttpClient: OkHttpClient

    /**
     * Built once per instance, so later changes to baseUrl or okHttpClient do not reach it.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)
    }

    override fun post(url: String, requestBody: RequestBody?): Observable<String> {
        // A null body selects the body-less endpoint instead of sending an empty body.
        return if (requestBody == null) {
            apiService.post(url)
        } else {
            apiService.postWithBody(url, requestBody)
        }
    }

    override fun upload(url: String, requestBody: RequestBody): Observable<String> {
        // 与apiService相同的配置，仅client换成上传用的client
        val uploadService = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClients.noRetryClient.value as OkHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService::class.java)

        return uploadService.postWithBody(url, requestBody)
    }

    override fun get(url: String): Observable<String> {
        return apiService.get(url)
    }
}
