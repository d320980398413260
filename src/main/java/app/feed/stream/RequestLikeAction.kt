/*
 * Carries out one like or unlike on a feed item after a one-second wait, working through the
 * VideoLikeManager passed in as outer. execute clears the manager's pending-like fields, reports
 * the click, sends the request on the IO dispatcher, records analytics and session actions, then
 * dispatches the like event back through the manager.
 */
package app.feed.stream

import app.ban.BanHelper
import app.news.UserActionHelper
import app.report.SessionActionsRecorder
import app.ui.state.item.ConditionItem
import app.coroutine.CoroutineProvider
import app.solvirex.SolviRexManager
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RequestLikeAction(
    private val outer: VideoLikeManager,
    private val isLiked: Boolean,
    private val docId: String,
    private val contentType: Int,
    private val item: ZalsaViaItem,
    private val likeEvent: ConditionItem
) {
    suspend fun CoroutineScope.execute() {
        // delay is cancellable, so cancelling the surrounding job during this second skips the
        // request and every report below.
        delay(1000L)
        outer.lastLikedDocId = null
        outer.likeJob = null

        outer.viewModel.flowParams?.pageState?.reportClick(
            if (isLiked) "like" else "unlike"
        )
        // Launched as a child of the receiver scope, so the request and playback update run
        // alongside the reporting below, not before it.
        launch(CoroutineProvider.getInstance().getIoDispatcher()) {
            outer.requestLike(docId, isLiked, contentType)
            outer.viewModel.playbackController.updateItem(item)
        }
        SolviRexManager.updateLikeStatusAsync(item)

        UserActionHelper.reportLikeEvent(item, false, likeEvent.condition)
        SessionActionsRecorder.getRecorder().recordLike(
            item.channelId, item.traceId, item.stockId
        )
        if (item.isFromPush()) {
            // Records the item's own isLiked flag as 1 or 0, not the isLiked constructor value.
            SessionActionsRecorder.getRecorder().recordPushItemAction(
                item.stockId, "is_like", if (item.isLiked) 1 else 0
            )
        }
        BanHelper.saveInteractionDate()

        likeEvent.adLiked = isLiked
        outer.dispatchLikeEvent(item, likeEvent)
    }
}
