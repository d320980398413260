package app.net.api

import app.net.HttpClients
import app.net.service.ApiService
import c0.r.a.g
import c0.s.a.k_2
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import p.a.j_2
import retrofit2.Retrofit

abstract class BaseApiClient : HttpApi {

    abstract val baseUrl: String

    abstract val okHttpClient: OkHttpClient

    /**
     * Built on first use, so baseUrl and okHttpClient are read only after the subclass is fully
     * constructed.
     */
    private val apiService: ApiService by lazy {
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(k_2())
                .addCallAdapterFactory(g.b())
                .build()
                .create(ApiService::class.java)
    }

    override fun post(url: String, requestBody: RequestBody?): j_2<String> {
        // A null body goes to the no-body overload, so no request body is sent.
        return if (requestBody == null) {
            apiService.post(url)
        } else {
            apiService.post(url, requestBody)
        }
    }

    /**
     * Builds a new service on every call with HttpClients.uploadOkHttpClient; okHttpClient is not
     * used here.
     */
    override fun upload(url: String, requestBody: RequestBody): j_2<String> {
        // 与apiService相同的配置，仅client换成上传用的client
        val uploadService = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClients.uploadOkHttpClient)
                .addConverterFactory(k_2())
                .addCallAdapterFactory(g.b())
                .build()
                .create(ApiService::class.java)

        return uploadService.post(url, requestBody)
    }

    override fun get(url: String): j_2<String> {
        return apiService.get(url)
    }
}
