package app.net.api

import okhttp3.RequestBody
import io.reactivex.Observable

/**
 * 网络请求
 */
interface HttpApi {
    /**
     * POST，requestBody为空时不带请求体
     *
     * @param url 接口地址
     * @param requestBody [RequestBody]
     */
    fun post(url: String, requestBody: RequestBody?): Observable<String>

    /**
     * 上传
     *
     * @param url 接口地址
     * @param requestBody [RequestBody]
     */
    fun upload(url: String, requestBody: RequestBody): Observable<String>

    /**
     * GET
     *
     * @param url 接口地址
     */
    fun get(url: String): Observable<String>
}
