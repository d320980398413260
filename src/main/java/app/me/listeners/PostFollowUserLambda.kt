/*
 * Copies an account's profile into a UserInfo for the given user id and posts it on the
 * follow_action event channel.
 */
package app.me.listeners

import app.account.AccountInfo
import app.follow.UserInfo
import common.core.event.EventBus

class PostFollowUserLambda(val userId: String) :
    Function1<AccountInfo, Unit> {

    override fun invoke(accountInfo: AccountInfo): Unit = run {
        // The field after followStatus is always passed as 0, and the counts are converted with
        // toInt.
        val userInfo = UserInfo(
            userId,
            accountInfo.nickName,
            accountInfo.iconUrl,
            accountInfo.ppId,
            accountInfo.introduction,
            accountInfo.gender,
            accountInfo.followStatus,
            0,
            accountInfo.followerCount.toInt(),
            accountInfo.followingCount.toInt(),
            accountInfo.likeCount.toInt(),
        )
        EventBus.get().channel("follow_action").postValue(
            userInfo
        )
    }
}
