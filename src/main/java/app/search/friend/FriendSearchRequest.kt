/*
 * A cached repository request for a paged friend search. buildParams adds the keyword, page and
 * size, and on load-more it also sends the two cursor ids that parseResponse saved from the
 * previous reply. Each page request therefore depends on the reply before it.
 */
package app.search.friend

import at.bean.AtData
import at.bean.AtUserBean
import app.http.HttpResponse
import app.util3.AppUtils
import app.util4.JsonUtils
import repository.source.BaseCacheRepository

/**
 * 好友搜索请求
 */
internal class FriendSearchRequest : BaseCacheRepository<List<AtUserBean>>("", 1) {

    var keyword: String? = null
    override fun getName(): String = "/puri/v1/search/friend/first"

    var page = 0

    private var friendLastId: Int? = null
    private var followLastId: Int? = null

    override fun buildParams(isRefresh: Boolean): Map<String?, String?> {
        val params = AppUtils.getBasicParams()
        // A null or empty keyword is left out of the params.
        if (keyword?.isNotEmpty() == true) {
            params["keyword"] = keyword
        }
        // A refresh resets page to 0, while each load-more increments it first, so the first extra
        // page sent is 1.
        if (isRefresh) {
            page = 0
        } else {
            page++
            friendLastId?.let { params["friendLastId"] = it.toString() }
            followLastId?.let { params["followLastId"] = it.toString() }
        }
        params["page"] = page.toString()
        params["size"] = 20.toString()
        return params
    }

    override fun parseResponse(response: HttpResponse): Any {
        // If parsing gives null, an all-null AtData is used instead, which clears both cursor ids
        // and returns an empty list.
        val data = JsonUtils.fromJson(
            response.data,
            AtData::class.java
        ) ?: AtData(null, null, null)
        friendLastId = data.friendLastId
        followLastId = data.followLastId
        return data.users ?: arrayListOf()
    }
}
