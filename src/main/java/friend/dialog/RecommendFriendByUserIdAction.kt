/*
 * Looks up the cached recommend-friend record for a user under the logged-in account. It returns
 * null when caching is off or nothing is stored. An expired entry is deleted and also yields null.
 */
package friend.dialog

import app.account.AccountManager2
import app.follow.friend.model.RecommendFriend
import app.util.DateUtils2
import com.tencent.matrix.trace.core.AppMethodBeat

public suspend fun recommendFriendByUserIdAction(userId: String?): RecommendFriend? {
    AppMethodBeat.i(51625)
    if (!FriendHelper.instance.isCacheEnabled()) {
        AppMethodBeat.o(51625)
        return null
    }
    val dao = FriendHelper.instance.getFriendDao()
    val userId2 = AccountManager2.getInstance().userId
    // The lookup is keyed by both the current account's user id and the requested userId.
    val recommendFriend = dao.recommendFriendByUserId(userId2, userId)
    if (recommendFriend == null) {
        AppMethodBeat.o(51625)
        return null
    }
    if (!DateUtils2.isOutdated(recommendFriend.saveTime, FriendHelper.instance.cacheOf().getExpiry())) {
        AppMethodBeat.o(51625)
        return recommendFriend
    }
    // An outdated cache entry is removed and not returned
    dao.delete(recommendFriend)
    AppMethodBeat.o(51625)
    return null
}
