/*
 * Handles the result of a follow request made from SlideUpController. A null code or any code
 * other than 1 counts as a failure: it reports a click_follow_btn event with request false when
 * isClicked is false, then stops the button's loading state. Code 1 reports the same event with
 * request true and sends a followed UserInfo to the follow_action bus. It then plays the follow
 * animation.
 */
package com.alnevia.video.norteria

import app.core.stats.StatEvent
import app.core.user.FollowManager
import app.core.user.UserInfo
import com.alnevia.data.beans.ZalsaViaItem
import common.base.bus.live.BusLiveData
import common.base.bus.live.LiveEventBus
import common.base.log.Logger

import g0.a.z.d_2

class FollowResultConsumer(
    val bean: ZalsaViaItem,
    val callback: SlideUpController,
    val isClicked: Boolean,
    val isSeries: Boolean
) : d_2<FollowManager.FollowResult> {
    override fun a(t: FollowManager.FollowResult) {
        val code = t.code
        // Any code other than exactly 1, including null, takes the failure path.
        if (null == code || 1 != code) {
            if (!isClicked) {
                val builder = StatEvent.Builder()
                builder.eventName = "click_follow_btn"
                builder.params.put("source", "list_select")
                builder.params.put("status", "no")
                // The login parameter follows isSeries, not whether a login actually happened.
                builder.params.put("login", if (isSeries) "yes" else "no")
                builder.params.put("request", "false")
                builder.build().report()
            }
            callback.followButton.stopLoading()
            Logger.e("SlideUpController", "follow fail")
        } else {
            if (!isClicked) {
                val builder = StatEvent.Builder()
                builder.eventName = "click_follow_btn"
                builder.params.put("source", "list_select")
                builder.params.put("status", "no")
                builder.params.put("login", if (isSeries) "yes" else "no")
                builder.params.put("request", "true")
                builder.build().report()
            }
            // The UserInfo built here is the value handed to the follow_action bus, carrying the
            // followed user's id and fixed status and source codes.
            UserInfo().apply {
                userId = bean.userId
                followStatus = 1
                followSource = 4
                val followBus = LiveEventBus.instance.with("follow_action") as BusLiveData<Any?>
                // The value is queued on the bus's mainHandler as a PostValueTask instead of being
                // posted directly.
                followBus.mainHandler.post(followBus.PostValueTask(this))
                // setFollowed(true) runs only from the animation's completion callback, so the
                // button shows the followed state after the animation ends.
                callback.followButton.playFollowAnimation {
                    callback.followButton.setFollowed(true)
                }
            }
        }
    }
}
