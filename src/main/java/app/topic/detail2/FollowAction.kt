/*
 * When invoked, posts a new UserInfo with the given user's id and followStatus 1 to the
 * "follow_action" event bus channel.
 */
package app.topic.detail2

import app.follow.UserInfo
import common.core.event.EventBus

/**
 * 关注操作封装类
 */
internal class FollowAction(private val userInfo: UserInfo) : () -> Unit {
    override fun invoke() {
        val data = UserInfo().apply {
            this.userId = userInfo.userId
            this.followStatus = 1
        }
        EventBus.getDefault().with<Any>("follow_action").postValue(data)
    }
}
