/*
 * Fetches the given URL from the network only and parses the response content into a list of
 * UserInfo with UserListParser.
 */
package friend.list.callback

import app.follow.UserInfo
import app.follow.recommend.UserListParser
import app.fetch.NetworkOnlyResource
import core.http.HttpResponse

class FriendListLoader(url: String) : NetworkOnlyResource<HttpResponse, List<UserInfo>>(url) {
    override fun processResult2(data: HttpResponse): List<UserInfo> {
        return UserListParser().parse2(data.content)
    }
}
