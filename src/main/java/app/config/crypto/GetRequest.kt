/*
 * Packs a URL, extra parameters and a parsing lambda into a BaseHttpRepository built with argument
 * 1, turning the ApiResponse into any result type.
 */
package app.config.crypto

import app.util3.AppUtils
import app.model.ApiResponse
import repository.source.BaseHttpRepository

class GetRequest<ResultType>(
        val requestUrl: String,
        val params: Map<String, String>,
        private val transform: (ApiResponse) -> ResultType
) : BaseHttpRepository<ResultType>(1) {
    override fun getName(): String = requestUrl

    override fun parseResponse(response: ApiResponse): ResultType = transform.invoke(response)

    override fun buildParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        map.putAll(AppUtils.getBasicParams())
        // Caller params go in after the basic ones, so a duplicate key replaces the basic value
        // while keeping its earlier position.
        map.putAll(params)
        return map
    }
}
