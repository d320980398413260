/*
 * Holds a lazily built FriendListLoader for the user-list URL, read through loader.value, plus a
 * callback for list results or errors.
 */
package friend.list.callback

import app.follow.UserInfo
import app.topic.detail.ApiUrls

class FriendDataSource {
    val loader = lazy {
        FriendListLoader(ApiUrls.userListUrl)
    }

    companion object {
        const val defaultValue = 0
    }

    interface LoadCallback {
        fun onError(th: Throwable)

        fun onSuccess(list: List<UserInfo>)
    }

}
