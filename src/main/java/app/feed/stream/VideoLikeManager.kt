/*
 * Handles like toggles for feed items. onLikeEvent decides from the event's condition whether to
 * toggle, only animate, or block; applyLike then flips the like flag and count, tracks logged-out
 * likes, sends the request and broadcasts the new state. Each outcome goes back to the list as a
 * copy of the ConditionItem through the view model's dispatchEvent. Requests run in
 * viewModelScope, and a repeat request for the same doc cancels the earlier job. The logged-out
 * count adds the growth of LikeCacheManager's pending queue since this manager was created to a
 * persisted value.
 */
package app.feed.stream

import androidx.lifecycle.viewModelScope
import app.abtest2.RemoteConfig
import app.account.AccountManager2
import app.account.restrict.LikeRestrictionHelper
import app.cloudconfig.KvPrefs
import common.core.event.EventBus
import app.ui.state.item.ConditionItem
import app.main.UrlConstants
import app.message.model.LikeBean
import app.network.request.RemoteRequest
import app.news.LikeCacheManager
import app.news.UserActionHelper
import app.util3.AppUtils
import app.util3.AppUtils as RequestUtils
import app.util.NetCheckUtils
import app.util.awaitSingle
import app.util.showShortToastRes
import com.funnypuri.client.R
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import miui.common.log.LogRecorder

class VideoLikeManager(private val mViewModel: SolviRexViewModel) {

    /**
     * Taken once at construction; later pending counts are measured against it, so only likes
     * queued since then add to the stored total.
     */
    private val historyBaseline: Int = LikeCacheManager.INSTANCE.pendingCount()

    /**
     * Read once at construction.
     */
    private var likeCountWithoutLogin: Int = KvPrefs.getInt("pref_like_count_without_login", 0)

    private var lastLikedDocId: String? = null
    private var likeJob: Job? = null

    companion object {
        private val likeUrl: String =
            UrlConstants.API_BASE_URL + "/feedback/v1/like"
    }

    fun onLikeEvent(likeEvent: ConditionItem) {
        // Events whose position no longer holds that docId are dropped without being marked
        // handled.
        val item = mViewModel.findItem(likeEvent.position, likeEvent.docId) ?: return
        likeEvent.handled = true
        // For an item that is already liked, the icon goes through applyLike and unlikes it, while
        // a double click only replays the animation and keeps the like. Either way the event is
        // dispatched.
        if (item.isLiked) {
            if ("like_icon" == likeEvent.condition) {
                applyLike(item, likeEvent)
            } else if ("double_click" == likeEvent.condition) {
                likeEvent.showLikeAnim = true
            }
            dispatchLikeEvent(item, likeEvent)
        } else if (LikeRestrictionHelper.isRestricted()) {
            // Restricted users get a blocked event, and the item's state is not changed.
            likeEvent.blocked = true
            dispatchLikeEvent(item, likeEvent)
        } else {
            if ("double_click" == likeEvent.condition) {
                likeEvent.showLikeAnim = true
            }
            applyLike(item, likeEvent)
            // applyLike may already have dispatched, so the list can receive more than one copy
            // for a single tap.
            dispatchLikeEvent(item, likeEvent)
        }
    }

    fun applyLike(item: ZalsaViaItem, cacheData: ConditionItem) {
        val data = cacheData
        // Checked before the toggle, so the effect is set only when an icon tap is about to like.
        if (RemoteConfig.getLikeSwitch().isEnabled && "like_icon" == data.condition && !item.isLiked) {
            data.showLikeEffect = true
        }
        data.likeChanged = true

        // With no network, only the flag flips. The count, login cache and request are skipped,
        // but the broadcast still goes out.
        if (NetCheckUtils.isWifi()) {

            item.isLiked = !item.isLiked

            if (item.isLiked) {
                // Unliking never takes the count below zero.
                item.likeCount++
            } else if (item.likeCount > 0) {
                item.likeCount--
            }
            if (!AccountManager2.getInstance().isLoggedIn) {
                if (item.isLiked) {
                    LikeCacheManager.INSTANCE.queueLike(item.docId)
                    // The count is computed after queueLike. Example: stored 7, baseline 3,
                    // pending now 4 gives 7 + (4 - 3) = 8.
                    val count = likeCountWithoutLogin + (LikeCacheManager.INSTANCE.pendingCount() - historyBaseline)
                    // Example: a count of 10 shows the login guide and stores 10. A count of 11
                    // stores nothing, so the guide fires once per stored total.
                    if (count <= 10) {
                        if (count == 10) {
                            data.showLoginGuide = true
                            dispatchLikeEvent(item, data)
                        }
                        KvPrefs.putInt("pref_like_count_without_login", count)
                    }
                } else {
                    LikeCacheManager.INSTANCE.removeLike(item.docId)
                }
            }
            // Example: enabled false with the item now liked passes; enabled true with the item
            // now liked needs dismissible.
            if (data.enabled != item.isLiked || data.dismissible) {
                // 点赞状态与事件初始状态不同，或强制处理时才继续
                if (item.isAd()) {
                    //广告点赞只记录状态，不发起请求
                    data.adLiked = item.isLiked
                    dispatchLikeEvent(item, data)
                } else {
                    likeRequest(item, data)
                }
            }
        } else {
            item.isLiked = !item.isLiked
            showShortToastRes(R.string.no_network)
        }
        // 广播点赞状态
        EventBus.getDefault()
            .channel<Any>("like_action")
            .postValue(LikeBean(item.docId, item.isLiked, item.likeCount))
    }

    private fun likeRequest(item: ZalsaViaItem, data: ConditionItem) {
        // Only a repeat on the same doc cancels the earlier job; likes on different docs run side
        // by side.
        if (item.docId == lastLikedDocId) {
            likeJob?.cancel()
        }

        val docId = item.docId
        // Captured before launch so the request reflects the state at tap time, even if the item
        // changes while the job waits.
        val isCurrentLiked = item.isLiked
        val itemType = UserActionHelper.getContentTypeCode(item)
        lastLikedDocId = item.docId

        likeJob = mViewModel.viewModelScope.launch {
            dispatchLikeEvent(item, data)
            requestLike(docId, isCurrentLiked, itemType)
        }
    }

    private suspend fun requestLike(docId: String, isCurrentLiked: Boolean, itemType: Int) {
        try {
            val map = AppUtils.getBasicParams() as HashMap<String, String>
            val userId = AccountManager2.getInstance().getUserId()
            map["userId"] = userId
            map["docId"] = docId
            // "0" is sent when the item is now liked and "1" when it is now unliked.
            map["type"] = if (isCurrentLiked) "0" else "1"
            map["contentType"] = itemType.toString()
            val request = RemoteRequest(2).apply {
                setParams(map)
                url = likeUrl
            }
            // The request runs on the io scheduler and resumes on the main thread. Any Throwable,
            // cancellation included, ends in the catch below without reaching the caller.
            val response = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).awaitSingle()
            LogRecorder.d(3, "VideoLikeManager", "requestLike, isLiked: $isCurrentLiked, isOk: ${response.isSuccess}")
        } catch (e: Throwable) {
            // 请求失败时忽略
        }
    }

    private fun dispatchLikeEvent(item: ZalsaViaItem, data: ConditionItem?) {
        // Passing a copy means later flag changes on data do not alter what the list already
        // received. A null data sends nothing, because dispatchEvent ignores null.
        mViewModel.dispatchEvent(data?.copy(), item)
    }

}
