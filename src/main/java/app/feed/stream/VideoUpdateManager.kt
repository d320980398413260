/*
 * Refreshes a feed item from the detail repository and passes the result to the view model.
 * updateVideo works in the view model's scope and fetches details on the IO dispatcher only when
 * the item's status is 1 or a forced refresh is set. It then either treats the item as deleted or
 * copies like, play URL, status and source level data onto it. resetFollowStatus serves both the
 * deleted path and the failed-fetch path, and paired AppMethodBeat i and o calls bracket each
 * block.
 */
package app.feed.stream

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.account.AccountManager2
import app.coroutine.CoroutineProvider
import app.ui.state.item.VideoUpdateEvent
import app.news.VideoDetailRepository
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoUpdateManager(
    private val mViewModel: SolviRexViewModel
) {
    fun updateVideo(item: ZalsaViaItem) {
        AppMethodBeat.i(31642)
        mViewModel.viewModelScope.launch {
            AppMethodBeat.i(31589)
            if (item.status == 1 || item.isForceRefresh()) {
                // UGC items query with content type 4, all others with 0.
                var contentType = 0
                if (item.isUgc) {
                    contentType = 4
                }
                var model = withContext(
                    CoroutineProvider.getInstance().getIoDispatcher()
                ) {
                    VideoDetailRepository.getVideoDetail(item.docId, contentType)
                }
                if (model != null) {
                    AppMethodBeat.i(31661)
                    AppMethodBeat.i(31650)
                    if (model.deleteStatus == 1) {
                        resetFollowStatus(item)
                        mViewModel.dispatchItemEvent(item, null)
                        AppMethodBeat.o(31650)
                    } else {
                        item.likeCount = model.likeCount
                        item.isLiked = model.isLiked
                        item.isLike = model.isLike
                        item.setForceRefresh(false)
                        item.likeCount = model.likeCount
                        item.docId = model.docId
                        // Fills the play URL only when the item has none and the fetched one is
                        // non-empty and not the literal text null, so an existing URL is never
                        // overwritten.
                        if (TextUtils.isEmpty(item.getPlayUrl()) &&
                            !TextUtils.isEmpty(model.playUrl) &&
                            !TextUtils.equals("null", model.playUrl)
                        ) {
                            item.playUrl = model.playUrl
                        }
                        if (item.status != model.status) {
                            item.status = model.status
                        }
                        item.setSourceLevel(model.getSourceLevel())
                        // Marks this dispatch as a refresh, unlike the null event sent on the
                        // deleted path.
                        val flag = VideoUpdateEvent()
                        flag.refreshed = true
                        mViewModel.dispatchItemEvent(item, flag)
                        AppMethodBeat.o(31650)
                    }
                    AppMethodBeat.o(31661)
                } else {
                    AppMethodBeat.i(31664)
                    resetFollowStatus(item)
                    AppMethodBeat.o(31664)
                }
                // Runs after every fetch outcome, so each refresh, the deleted case included, also
                // sends a null event.
                mViewModel.dispatchItemEvent(item, null)
            }
            AppMethodBeat.o(31589)
        }
        AppMethodBeat.o(31642)
    }

    private fun resetFollowStatus(item: ZalsaViaItem) {
        AppMethodBeat.i(31645)
        val am = AccountManager2.getInstance()
        // Clears follow status to 0 only for logged-out users and leaves it unchanged when logged
        // in.
        if (!am.isLoggedIn) {
            item.followStatus = 0
        }
        AppMethodBeat.o(31645)
    }
}
