/*
 * Deletes every stored recommend-friend record through the shared friend DAO.
 */
package friend.dialog

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun deleteAllRecommendFriendAction() {
    AppMethodBeat.i(51603)
    FriendHelper.instance.friendDao.deleteAllRecommendFriend()
    AppMethodBeat.o(51603)
}
