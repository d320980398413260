/*
 * Drives a refreshable list of official messages topped by a FAQ card. requestData fetches pages
 * using the page and lastItemId fields and passes the results to loadData. loadData adds the FAQ
 * card only until a per-user time is stored. Clicks mark an item read and then open its URL as a
 * deep link, open the FAQ page, or insert a canned answer at the top. Per-user keys in
 * WatchDocStore record when the FAQ card was shown and the newest push time seen.
 */
package app.assistant

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.account.AccountManager2
import app.deeplink.DeepLinkHelper
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.msgcenter.NotificationReporter
import app.msgcenter.RedDotHelper
import app.ui.refresh.BaseRefreshPresenter
import app.message.model.OfficialMsgItem
import app.report.ReportEvent
import app.report.SensorsDataWrapper
import app.util.UrlUtils
import com.funnypuri.client.R
import com.alnevia.NewsApplication
import app.download.task.AppUtils
import kotlinx.coroutines.launch
import sdk.base.coroutine.AppScopes

class CreatorFaqPresenter : BaseRefreshPresenter<OfficialMsgItem>() {


    /**
     * Zero-based page index: reset to 0 on pull, incremented before a load-more request, and
     * decremented again if that request fails.
     */
    var page = 0
    /**
     * Id of the last item from the latest non-empty page, sent with page on the next request.
     */
    var lastItemId = 0

    /**
     * Only items that are OfficialMsgItem are handled; each click marks the item read before
     * dispatching on the clicked child view id.
     */
    override fun onItemChildClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        (adapter.getItem(position) as? OfficialMsgItem)?.let { item ->
            markItemRead(item, position)
            when (view.id) {
                R.id.tv_content, R.id.iv_join, R.id.iv_image -> {
                    markItemRead(item, position)
                    openAnnouncement(item)
                }
                R.id.tv_more -> {
                    // view type 24 is the FAQ card
                    if (item.viewType == 24) {
                        UrlUtils.openUrl("/creator/faq", "more")
                        NotificationReporter.INSTANCE.trackFaqClick("more")
                    } else {
                        // For non-FAQ cards, category 58 starts tracking through AppUtils instead
                        // of opening the item's URL.
                        if (item.category == 58) {
                            AppUtils.initTracking(NewsApplication.getContext())
                        } else {
                            openAnnouncement(item)
                        }
                    }
                }
                // Question chips: the chip's text is the key into faqMap, and the matching value
                // is passed to getString as the answer's string resource id.
                R.id.tv_q1, R.id.tv_q2, R.id.tv_q3, R.id.tv_q4, R.id.tv_q5, R.id.tv_q6 -> {
                    val mAdapter = adapter as AssistantAdapter
                    val titleQ = (view as TextView).text.toString()
                    mAdapter.faqMap.let { map ->
                        if (map.containsKey(titleQ)) {
                            // The answer is empty when the adapter has no context.
                            val answer = mAdapter.context?.getString(map[titleQ]!!) ?: ""
                            // The title is tracked without its first two characters; titles of two
                            // characters or fewer are not tracked.
                            if (titleQ.length > 2) {
                                NotificationReporter.INSTANCE.trackFaqClick(titleQ.subSequence(2, titleQ.length)
                                    .toString())
                            }
                            val msg = OfficialMsgItem().apply {
                                title = titleQ
                                content = answer
                                readStatus = 1
                            }

                            // each question's answer is added to the list only once
                            if (mAdapter.data.none { it.title == titleQ }) {
                                // The answer goes in at index 0 and the list scrolls there; target
                                // must be non-null at this point.
                                mAdapter.addData(0, msg)
                                target!!.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun requestData(isPull: Boolean) {
        // Without an attached target no request is made and page is left unchanged.
        if (target == null) return
        if (isPull) {
            page = 0
        } else {
            page++
        }
        // The first lambda handles failure and restores the page for load-more; the second
        // receives the fetched items.
        AppScopes.main.launch { getAssistantMsg(page, lastItemId, {
            if (!isPull) page--
            handleResult(isPull, null)
        }) { items ->
            loadData(isPull, items)
            if (items.isNotEmpty()) {
                lastItemId = items.last().id
                val lastTipsTime = WatchDocStore.helper.getLong(
                    "lase_new_time" + AccountManager2.getInstance().getUserId(), 0L)
                // A read notice is sent only when the top item is newer than the stored time, e.g.
                // stored 100 and pushTime 150 saves 150 and sends, while a later load with 150
                // sends nothing.
                if (lastTipsTime < items[0].pushTime) {
                    WatchDocStore.helper.putLong(
                        "lase_new_time" + AccountManager2.getInstance().getUserId(), items[0].pushTime)
                    val pushTime = items[0].pushTime
                    val msgId = items[0].id
                    sendNoticeRead(pushTime, msgId)

                }

            }
        } }
    }

    /**
     * Copies the list, with null giving an empty list, may prepend the FAQ card, then calls
     * applyData with fromCache always false.
     */
    override fun loadData(
        isPull: Boolean,
        list: List<OfficialMsgItem>?,
        hasMore: Boolean,
        fromCache: Boolean
    ) {
        val officialMsgItems = ArrayList<OfficialMsgItem>()
        list?.forEach {
            officialMsgItems.add(it)
        }
        // a stored time means the FAQ card was already shown to this user
        val faqShown = WatchDocStore.helper.getLong(AccountManager2.getInstance().getUserId() + "_time", 0L) != 0L
        if (!faqShown) {
            officialMsgItems.lastOrNull()?.let {
                // Before the card is added, the last loaded item's id is stored under the bare
                // user id key.
                WatchDocStore.helper.putInt(AccountManager2.getInstance().getUserId(), it.id)
            }
            // The FAQ card is a blank item with only viewType set.
            officialMsgItems.add(0, OfficialMsgItem().apply { viewType = 24 })
            // impression event for the FAQ card
            val params = HashMap<String, String>()
            val report = ReportEvent("imp_faq_notification", params, null, null, null, null, null, null,
                false, false, true, SensorsDataWrapper.getInstance().reportEnabled, false, false)
            report.send()
            // Saving the current time marks the card as shown, so later loads skip this branch.
            WatchDocStore.helper.putLong(AccountManager2.getInstance().getUserId() + "_time",
                System.currentTimeMillis())
        }

        applyData(isPull, officialMsgItems, hasMore, false)
    }

    /**
     * Adds the item id as an id query parameter to the item's URL; the host context is cast to
     * Activity. The click is reported even when there is no host context.
     */
    fun openAnnouncement(item: OfficialMsgItem) {
        val builder = Uri.parse(item.url).buildUpon()
            .appendQueryParameter("id", item.id.toString())
        target!!.getHostContext()?.let { context ->
            DeepLinkHelper.handleUri(context as Activity,
                builder.build(),
                "announcement",
                4, null)
        }
        NotificationReporter.INSTANCE.reportOfficialListClick(item, "more", "creator_assistant")
    }

    /**
     * Changes the item in place, records the click for red-dot state and redraws only that row.
     */
    fun markItemRead(item: OfficialMsgItem, position: Int) {
        item.readStatus = 1
        // 标记红点已操作
        RedDotHelper.INSTANCE.markClicked(item.id, item.category)
        target?.notifyItemChanged2(position)


    }
//公告的点击事件

    override fun onItemClick(itemView: View, item: OfficialMsgItem, position: Int) {
        markItemRead(item, position)
        openAnnouncement(item)

    }
}
