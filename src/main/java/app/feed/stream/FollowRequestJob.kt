package app.feed.stream

import kotlinx.coroutines.launch
import android.util.Log
import app.follow.FollowGuideManager
import app.follow.FollowUtils
import app.follow.StatsReporter
import app.ui.state.item.ContentItem
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import miui.common.log.LogRecorder

/**
 * Coroutine body of `FollowUserManager.requestFollow`.
 *
 * Sends the follow request to the backend, fires tracking events, clears the
 * follow-guide cache for the user on success, and hands the result back to the
 * manager together with the event.
 */
class FollowRequestJob(
    private val dispatcher: FlowItemDispatcher,
    private val item: ZalsaViaItem,
    private val event: ContentItem,
) {
    suspend fun run() {
        AppMethodBeat.i(31472)
        val uid = item.userId
        val friendType = item.friendType
        // Re-follow events are sent with follow source 2, and all others with 1.
        val followFrom = if ("friend_re_follow" == event.from) 2 else 1
        // Only friend items (friendType > 0) send an item source. Others send an empty string.
        val itemFrom = if (item.friendType > 0) "feed_friend_video" else ""
        val adTracker = FollowUtils.requestFollow(
            0, uid, "1", followFrom, false, -1, friendType, itemFrom
        )
        // Only code 1 counts as success. Any other code logs the message and reports a failed
        // click.
        if (adTracker.code != 1) {
            LogRecorder.d(
                Log.ERROR,
                "FollowUserManager",
                "follow fail, " + adTracker.message
            )
            StatsReporter.INSTANCE.trackFollowClickFull(
                event.from, 0, event.isAdItem,
                false, item.source, item.userId,
                item.recQueueName, item.friendType
            )
        } else {
            StatsReporter.INSTANCE.trackFollowClickFull(
                event.from, 0, event.isAdItem,
                true, item.source, item.userId,
                item.recQueueName, item.friendType
            )
            // The guide cache is dropped only after a successful follow. A null channel id becomes
            // an empty string.
            FollowGuideManager.deleteCacheByUser(item.userId, item.channelId ?: "")
        }
        // The result is attached on both paths, so the manager also sees failures.
        event.followResult = adTracker
        dispatcher.dispatchContent(item, event)
        AppMethodBeat.o(31472)
    }

    /** Runs the request in the given scope (the view model's), so it ends with that scope. */
    fun launchIn(scope: kotlinx.coroutines.CoroutineScope): kotlinx.coroutines.Job =
        scope.launch { run() }
}
