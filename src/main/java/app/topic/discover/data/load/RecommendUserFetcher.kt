/*
 * Holds a lazily created network-only resource that loads recommended users from
 * ApiUrls.altenoRankUrl and parses them with RecommendUserParser, plus the callback interface for
 * results.
 */
package app.topic.discover.data.load

import app.topic.detail.ApiUrls
import com.alnevia.topic.model.data.TopicRecommendUserInfo
import app.fetch.NetworkOnlyResource

class RecommendUserFetcher {
    val mUserListResource: NetworkOnlyResource<List<TopicRecommendUserInfo>> by lazy {
        RecommendUserParser(ApiUrls.altenoRankUrl)
    }

    interface RecommendUserCallback {
        fun onUsersLoaded(users: List<TopicRecommendUserInfo>)
        fun onError(error: Throwable)
    }
}
