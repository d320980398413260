/*
 * Turns a ZalsaViaItem plus play or interaction details into report parameters and sends each set
 * as an asynchronous ReportRequest. Play reports go through buildReportBean, which copies the
 * item's fields and a derived report path into a ReportBean.Builder. reportVideoPlay then adds the
 * optional OptBeanItems values and credential keys before sending. Click, duration, expose and
 * comment reports build their parameters through buildCommentReportParams with an event name
 * instead. reportPlayOnce is the shared play entry point, and postReportEvent, reportItemView and
 * reportReachItemBrowse all feed into it. The DocIdRegistry session id is shared state, created
 * the first time a bean is built.
 */
package app.report

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import app.adjust.AdjustWrapper
import app.brivator.report.BrivaTorReporter as BrivaTorReportParams
import app.report.refresh.ReachItemReportBean as ReportBean
import e.session.report.SessionReportManager
import app.report.session.SessionReportTask
import app.util.MainHandler as EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BrivaTorReporter {

    /**
     * Optional play details. reportVideoPlay reads inList and appear first to choose the path
     * form, then copies each non-null field onto the builder. It is a data class so that
     * reportPlayOnce can copy it before setting inList.
     */
    data class OptBeanItems(
        var accuseContent: String? = null, //被举报
        var playTime: Long? = null, //播放总时长
        var playCount: Int? = null,
        var playPercent: String? = null,//播放占比
        var inList: Boolean = false,
        var appear: String? = null, //出现过
        var shootStyle: String? = null, //拍摄风格
        var originalStockId: String? = null,
        var isPresetVideo: Boolean = false
    )

    /**
     * Holds a docId and time pair whose equality and hash both use the two fields, so it can serve
     * as a set or map key.
     */
    class ReportTimeBean {
        var docId: String? = null
        var time: Long = 0

        constructor() {
            AppMethodBeat.i(48153)
            AppMethodBeat.o(48153)
        }

        constructor(docId: String?, time: Long) {
            this.docId = docId
            this.time = time
        }

        override fun equals(other: Any?): Boolean {
            AppMethodBeat.i(48215)
            if (this === other) {
                AppMethodBeat.o(48215)
                return true
            }
            if (other !is ReportTimeBean) {
                AppMethodBeat.o(48215)
                return false
            }

            if (docId != other.docId) {
                AppMethodBeat.o(48215)
                return false
            }
            if (time != other.time) {
                AppMethodBeat.o(48215)
                return false
            }

            AppMethodBeat.o(48215)
            return true
        }

        override fun hashCode(): Int {
            AppMethodBeat.i(48208)
            var result: Int = docId?.hashCode() ?: 0
            // Example: a null docId with time 5 gives 31 * 0 + 5 = 5.
            result = 31 * result + time.hashCode()
            AppMethodBeat.o(48208)
            return result
        }

        override fun toString(): String {
            AppMethodBeat.i(48201)
            val sb = StringBuilder()
                .append("ReportTimeBean(docId=").append(docId)
                .append(", time=").append(time)
                .append(')')
            val builderString = sb.toString()
            AppMethodBeat.o(48201)
            return builderString
        }
    }

    /**
     * Fills a fresh builder from the item; callers add event-specific fields and call build
     * themselves. isFromList only affects the suffix of the report path.
     */
    fun buildReportBean(
        zalsaViaItem: ZalsaViaItem,
        position: Int,
        isFromList: Boolean,
        appear: String?
    ): ReportBean.Builder {
        AppMethodBeat.i(48327)
        val builder = ReportBean.Builder()
        builder.reportPath =
            when (val reportPath = zalsaViaItem.reportPath) {
                null -> ""
                "push", "share", "ssss_popular", "ssss_local", "ssss_friend_only" -> reportPath
                "filter", "music", "discover", "following", "following_recommend" -> if (isFromList) {
                    "${reportPath}_list"
                } else {
                    "${reportPath}_detail"
                }
                else -> {
                    if (isFromList) {
                        reportPath
                    } else {
                        reportPath + "_detail"
                    }
                }
            }
        builder.stockId = zalsaViaItem.stockId
        builder.position = position
        builder.innerPos = zalsaViaItem.innerPos
        builder.videoType = "vertical_video"

        builder.eid = zalsaViaItem.eid
        builder.traceId = zalsaViaItem.traceId

        // sourceKey joins the builder-normalized source and cpId with an underscore.
        val source = builder.normalize(zalsaViaItem.source) + "_" + builder.normalize(zalsaViaItem.cpId)
        builder.sourceKey = source

        builder.contentType = zalsaViaItem.contentType
        builder.recQueueName = zalsaViaItem.recQueueName
        builder.trackData = zalsaViaItem.trackData
        builder.topicKey = zalsaViaItem.topicKey
        builder.topicIdList = zalsaViaItem.reportTopicIdList
        builder.requestTimes = zalsaViaItem.requestTimes
        builder.refreshType = zalsaViaItem.refreshType
        builder.attributionChannel = AdjustWrapper.getAttributionChannel()
        builder.categories = zalsaViaItem.getCategories()
        builder.pois = zalsaViaItem.getPois()
        // The session id is created lazily on first use
        if (DocIdRegistry.sessionId == null) {
            DocIdRegistry.initSessionId()
        }
        // processName carries the DocIdRegistry session id, which is set up just above if it was
        // still null.
        builder.processName = DocIdRegistry.sessionId
        // keyIndex is this docId's position as reported by DocIdRegistry.
        builder.keyIndex = DocIdRegistry.indexOfDocId(zalsaViaItem.docId)
        builder.appear = appear
        builder.docId = zalsaViaItem.docId
        AppMethodBeat.o(48327)
        return builder
    }

    /**
     * With null optBeanItems the path takes its detail form, appear is null, and none of the
     * optional fields are set.
     */
    fun reportVideoPlay(
        zalsaViaItem: ZalsaViaItem,
        position: Int,
        optBeanItems: OptBeanItems?
    ) {
        AppMethodBeat.i(48313)
        val builder =
            buildReportBean(zalsaViaItem, position, optBeanItems?.inList ?: false, optBeanItems?.appear)
        optBeanItems?.apply {
            accuseContent?.let {
                builder.accuseContent = it
            }
            playCount?.let {
                builder.playCount = it
            }
            playTime?.let {
                builder.playTime = it
            }
            playPercent?.let {
                builder.playPercent = it
            }
            shootStyle?.let {
                builder.shootStyle = it
            }
            originalStockId?.let {
                builder.originalStockId = it
            }
            // isPresetVideo comes from the item itself and is set only when optBeanItems is
            // non-null.
            builder.isPresetVideo = zalsaViaItem.isPresetVideo()
        }
        // The cast to HashMap allows the credential keys to be added. put replaces any value
        // already stored under the same key.
        val paramMap =
            (BrivaTorReportParams.buildReportParams(
                builder.build()) as HashMap<String, String>)
                .apply {
                    put("app_id", "<BRIVATOR_APP_ID>")
                }
                .apply {
                    put("token_auth", "<BRIVATOR_TOKEN_AUTH>")
                }
        // Every sender in this object passes the same positional arguments, so reports differ only
        // in their parameter maps.
        val request = ReportRequest(
            null, HashMap<String, String>(), paramMap, null, null, null, null, null,
            true, false, true, false, false, false)
        request.silent = false
        request.reportAsync()
        AppMethodBeat.o(48313)
    }

    /**
     * The event name is "click" and duration is 0. extra goes into the sixth argument, the same
     * slot reportClick uses for it.
     */
    fun reportClick(zalsaViaItem: ZalsaViaItem, position: Int, action: String?, extra: String?) {
        AppMethodBeat.i(48274)
        val params: Map<String, String> =
            BrivaTorReportParams.buildCommentReportParams(
                zalsaViaItem, "click", position, action, 0, extra, null)
        val request = ReportRequest(
            null, HashMap<String, String>(), params, null, null, null, null, null,
            true, false, true, false, false, false)
        request.silent = false
        request.reportAsync()
        AppMethodBeat.o(48274)
    }

    /**
     * Only this sender passes a non-zero duration, in the fifth argument.
     */
    fun reportDuration(zalsaViaItem: ZalsaViaItem, position: Int, duration: Long) {
        AppMethodBeat.i(48266)
        val params: Map<String, String> =
            BrivaTorReportParams.buildCommentReportParams(
                zalsaViaItem,  "duration", position, null, duration, null, null)
        val request = ReportRequest(
            null, HashMap<String, String>(), params, null, null, null, null, null,
            true, false, true, false, false, false)
        request.silent = false
        request.reportAsync()
        AppMethodBeat.o(48266)
    }

    /**
     * The event name is "expose" and duration is 0, with no extra values.
     */
    fun reportExpose(zalsaViaItem: ZalsaViaItem, position: Int, action: String?) {
        AppMethodBeat.i(48260)
        val params: Map<String, String> =
            BrivaTorReportParams.buildCommentReportParams(
                zalsaViaItem, "expose", position, action, 0, null, null)
        val request = ReportRequest(
            null, HashMap<String, String>(), params, null, null, null, null, null,
            true, false, true, false, false, false)
        request.silent = false
        request.reportAsync()
        AppMethodBeat.o(48260)
    }

    /**
     * A null item returns without sending anything. Here extra goes into the last argument, not
     * the sixth one used by reportClick.
     */
    fun reportComment(zalsaViaItem: ZalsaViaItem?, position: Int, action: String?, extra: String?) {
        AppMethodBeat.i(48279)
        if (zalsaViaItem == null) {
            AppMethodBeat.o(48279)
            return
        }
        val params: Map<String, String> =
            BrivaTorReportParams.buildCommentReportParams(
                zalsaViaItem, "send_comment", position, action, 0, null, extra)
        val request = ReportRequest(
            null, HashMap<String, String>(), params, null, null, null, null, null,
            true, false, true, false, false, false)
        request.silent = false
        request.reportAsync()
        AppMethodBeat.o(48279)
    }

    /**
     * Delegates with null options, so it sends one detail-path play report. If the item was
     * visited in the list and position is neither 1 nor 2, it also sends a list-path report.
     */
    fun reportItemView(zalsaViaItem: ZalsaViaItem?, position: Int) {
        AppMethodBeat.i(48284)
        if (zalsaViaItem == null) {
            AppMethodBeat.o(48284)
            return
        }
        reportPlayOnce(zalsaViaItem, position, null)
        AppMethodBeat.o(48284)
    }

    /**
     * Builds the standard bean with the detail path and no appear value, then adds the push
     * fields.
     */
    fun reportPush(
        zalsaViaItem: ZalsaViaItem,
        position: Int,
        pushPath: String,
        extra: String?
    ) {
        AppMethodBeat.i(48319)
        val builder = buildReportBean(
            zalsaViaItem,
            position,
            isFromList = false,
            appear = null
        ).apply {
            pushPath.also {
                // Example: an empty pushPath gives pushType 1 and an empty pushId, while "abc"
                // gives pushType 2 and pushId "abc".
                pushType = if (it.isEmpty()) 1 else 2
                this.pushId = it
            }
            pushExtra = extra
        }

        // Uses its own credential keys and forces the "path" key to "push", whatever the bean
        // produced.
        val paramMap =
            (BrivaTorReportParams.buildReportParams(builder.build()) as HashMap<String, String>)
                .apply {
                    put("app_id", "<BRIVATOR_PUSH_APP_ID>")
                }
                .apply {
                    put("token_auth", "<BRIVATOR_PUSH_TOKEN_AUTH>")
                }
                .apply {
                    put("path", "push")
                }
        val request = ReportRequest(
            null, HashMap<String, String>(), paramMap, null, null, null, null, null,
            true, false, true, false, false, false)
        request.silent = false
        request.reportAsync()

        AppMethodBeat.o(48319)
    }

    /**
     * The shared play entry point. A null item and the profile paths send nothing; otherwise it
     * sends one or two play reports.
     */
    fun reportPlayOnce(
        zalsaViaItem: ZalsaViaItem?,
        position: Int,
        optBeanItems: OptBeanItems?,
        report: Boolean = true
    ) {
        AppMethodBeat.i(48297)
        if (zalsaViaItem == null) {
            AppMethodBeat.o(48297)
            return
        }
        val reportPath = zalsaViaItem.reportPath
        // Plays whose path is "profile_list" or "profile_like" are dropped entirely.
        val fromProfile = reportPath == "profile_list" || reportPath == "profile_like"
        if (fromProfile) {
            AppMethodBeat.o(48297)
            return
        }
        // An inList of true sends exactly one report. A false value or null options fall through
        // to the else branch.
        when (optBeanItems?.inList) {
            true -> {
                reportVideoPlay(zalsaViaItem, position, optBeanItems)
            }
            else -> {
                // The copy is taken before the first send, so setting inList below never changes
                // the caller's object.
                val firstOptBeanItems =
                    if (null == optBeanItems) {
                        OptBeanItems()
                    } else {
                        optBeanItems.copy()
                    }
                reportVideoPlay(zalsaViaItem, position, optBeanItems)
                // Items already visited in the list are also reported as a list play
                if (report && zalsaViaItem.isVisitedInList && position != 1 && position != 2) {
                    // Example: at position 3 with report true and a visited item, the first report
                    // uses the detail path and the second the list path. At position 1 or 2 only
                    // the first report is sent.
                    firstOptBeanItems.inList = true
                    reportVideoPlay(zalsaViaItem, position, firstOptBeanItems)
                }
            }
        }
        AppMethodBeat.o(48297)
    }

    /**
     * Queues a session task on the main handler, then sends the play report.
     */
    fun postReportEvent(zalsaViaItem: ZalsaViaItem, position: Int,
                        optBeanItems: OptBeanItems?) {
        AppMethodBeat.i(48148)
        // Position 1 posts a PopularStockTask built with SessionActionsRecorder. Any other
        // position posts a SessionReportTask built with SessionReportManager.
        if (position == 0x01) {
            EventBus.getMainHandler().post(
                PopularStockTask(
                    zalsaViaItem.channelId,
                    zalsaViaItem.stockId,
                    SessionActionsRecorder.getInstance(),
                    zalsaViaItem.traceId,
                    zalsaViaItem.innerPos,
                    zalsaViaItem.contentType
                )
            )
        } else {
            val payload = SessionReportTask(channelId = zalsaViaItem.channelId,
                stockId = zalsaViaItem.stockId,
                reporter = SessionReportManager.get(),
                innerPos = zalsaViaItem.innerPos,
                contentType = zalsaViaItem.contentType)
            EventBus.getMainHandler().post(payload)
        }

        // Position is fixed to 1 here whatever the caller passed, so the second list-path report
        // in reportPlayOnce never fires from this call.
        reportPlayOnce(zalsaViaItem, 0x01, optBeanItems, true)
        AppMethodBeat.o(48148)
    }

    /**
     * Suspends the caller while reportPlayOnce runs on the IO dispatcher, always at position 3.
     * playCount comes from the item and playTime and playPercent from the arguments.
     */
    suspend fun reportReachItemBrowse(
        playTime: Long,
        item: ZalsaViaItem,
        playPercent: String?,
        isFromList: Boolean
    ) {
        withContext(Dispatchers.IO) {
            reportPlayOnce(
                item,
                3,
                OptBeanItems(
                    playTime = playTime, playCount = item.playCount,
                    playPercent = playPercent
                ),
                isFromList)
        }
    }

}
