package app.config.crypto

import app.util3.AppUtils
import lib.common.http.HttpResponse
import repository.source.BaseHttpRepository

class GetRequest<ResultType>(
        val requestUrl: String,
        val params: Map<String, String>,
        private val transform: (HttpResponse) -> ResultType
) : BaseHttpRepository<ResultType>(1) {
    override fun getName(): String = requestUrl

    override fun parseResponse(response: HttpResponse): ResultType = transform.invoke(response)

    override fun buildParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map.putAll(AppUtils.getBasicParams())
        map.putAll(params)
        return map
    }
}
