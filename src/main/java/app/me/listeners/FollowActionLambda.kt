/*
 * Invokable callback that turns a loaded AccountInfo into a UserInfo for a fixed userId and posts
 * it on the follow_action event channel.
 */
package app.me.listeners

import com.tencent.matrix.trace.core.AppMethodBeat

import app.account.AccountInfo
import app.follow.UserInfo
import core.bus.EventBus

class FollowActionLambda(private val userId:String) : (AccountInfo)->Unit {

    override fun invoke(info: AccountInfo) {
        AppMethodBeat.i(54828);
        AppMethodBeat.i(54822);
        // The id comes from the constructor, not from info; the three counts are converted with
        // toInt.
        val data = UserInfo(userId, info.nickName, info.getIconUrl(), info.ppId, info.introduction, info.gender, info.level, 0, info.fansCount.toInt(), info.followingCount.toInt(), info.videoCount.toInt())
        EventBus.get().channel("follow_action").postValue(data)
        AppMethodBeat.o(54822);
        AppMethodBeat.o(54828);
    }
}
