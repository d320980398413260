/*
 * Suspending job that stores one recommended friend as a row tagged with the current account id
 * and the current time, then trims the table using keepCount from FriendHelper's cache strategy;
 * it must be called from a coroutine, and the trim always runs after the insert.
 */
package friend.dialog

import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2
import app.friend.model.RecommendFriend

internal class InsertRecommendFriendCoroutine(
    private val userId: String,
    private val friendType: Int,
    private val followedStatus: Int,
    private val friendLabel: String?
) {

    suspend fun run() {
       AppMethodBeat.i(51788)
        FriendHelper.friendDao.insertRecommendFriend(
            RecommendFriend(
                userId,
                AccountManager2.getInstance().userId,
                friendType,
                followedStatus,
                friendLabel,
                System.currentTimeMillis(),
            ),
        )
        val cacheSize = FriendHelper.cacheOf().keepCount
        FriendHelper.friendDao.deleteRecommendFriendLimit(cacheSize)
       AppMethodBeat.o(51788)
    }
}
