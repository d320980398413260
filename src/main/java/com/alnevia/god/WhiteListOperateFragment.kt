/*
 * Shows a diagnostic dialog for one feed video item. initViews renders the item's ids,
 * recommendation data, bitrates, resolutions and cache and CDN figures as one text, and onClick
 * handles the buttons. showWithItem must set newsItem before the views are built, because
 * initViews dismisses the dialog when the item is null. Two buttons copy text to the clipboard.
 * Three others are shown only to god users; each opens a confirm dialog and, on confirm, sends the
 * item's docId to the tag endpoint on an IO thread. The boolean outcome comes back on the main
 * thread to one of the result callbacks, which shows a toast.
 */
package com.alnevia.god

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.account.AccountManager2
import app.god.BooleanErrorConsumerStrict
import app.god.BooleanResponseConsumerStrict
import app.feed.GodUtils
import app.feed.NegativeRelatedVideoIdResolver
import app.god.BooleanErrorConsumer
import app.god.BooleanResponseConsumer
import app.god.BooleanErrorConsumerAlt
import app.god.BooleanResponseConsumerAlt
import app.feed.RelatedVideoIdResolver
import app.report.VideoReportParams as AnalyticsExtras
import app.report.refresh.RefreshCountManager
import app.norteria.PreCacheManager
import app.dialog.BaseDialogFragment
import app.util.CoroutineUtils
import app.util.DateUtils2
import app.util.UserUtils
import app.message.model.PlayUrlHelper
import com.base.app.common.util.AppUtils as RequestParams
import app.ad.PlayerSources
import app.ad.VideoPlayer
import app.video.http.VideoIpCache
import com.funnypuri.client.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.request.RemoteRequest
import app.util4.JsonUtils
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click listener: initViews registers this instance on every button, so onClick
 * decides what to do from the clicked view's id.
 */
class WhiteListOperateFragment : BaseDialogFragment(), View.OnClickListener {

    init {
        AppMethodBeat.i(50505)
        AppMethodBeat.o(50505)
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Assigned in initViews only when newsItem is non-null. The tv_copy_all listener is registered
     * after this assignment, so the copy handler cannot read it before it is set.
     */
    private lateinit var tvVideoInfo: TextView
    /**
     * Item whose details are shown and whose docId the copy and tag actions use; it must be set
     * before the views are created, or initViews closes the dialog.
     */
    var newsItem: ZalsaViaItem? = null

    override fun getLayoutId() = R.layout.dialog_white_list_operate

    /**
     * Stores the item before showing the dialog, so newsItem is already set when initViews runs.
     */
    fun showWithItem(fragmentManager: FragmentManager, zalsaViaView: ZalsaViaItem) {
        AppMethodBeat.i(50556)
        this.newsItem = zalsaViaView
        showAsync(fragmentManager, "BaseDialogFragment")
        AppMethodBeat.o(50556)
    }

    /**
     * Ids not matched below do nothing beyond the click tracking at the end.
     */
    override fun onClick(v: View) {
        AppMethodBeat.i(50549)
        val viewId = v.id

        when (viewId) {
            R.id.tv_copy_all -> {
                // The clipboard is looked up through the hosting activity. If the fragment is
                // detached or the service is not a ClipboardManager, nothing is copied, no toast
                // appears and the dialog stays open.
                val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("text", tvVideoInfo.text))
                    CoroutineUtils.showToast("copy succeed")
                    dismissSafely()
                }
            }
            R.id.tv_copy_docid -> {
                val cm = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (cm != null) {
                    // newsItem may be null here, in which case the clip text is a null docId.
                    cm.setPrimaryClip(ClipData.newPlainText("text", newsItem?.docId))
                    CoroutineUtils.showToast("copy succeed")
                    dismissSafely()
                }
            }
            R.id.tv_offline -> {
                // Nothing is sent until the user confirms in this second dialog; onCancel is
                // empty, so cancelling sends no request and leaves this dialog open.
                val dialogFragment = WhiteListOperateConfirmDialogFragment()
                dialogFragment.setListener(object : WhiteListOperateConfirmDialogFragment.ConfirmListener {
                    override fun onConfirm() {
                        AppMethodBeat.i(50486)
                        val docId = newsItem?.docId
                        // Wrapped in a lambda so one function serves both the empty-docId path and
                        // the two Rx consumers.
                        val resultCallback: (Boolean) -> Unit = { OfflineResultCallback(OfflineConfirmListener(this@WhiteListOperateFragment)).invoke(it) }
                        // TextUtils.isEmpty is true for both null and an empty string; either way
                        // failure is reported at once and no network call is made.
                        if (TextUtils.isEmpty(docId)) {
                            resultCallback(false)
                        } else {
                            val params: Map<String, String> = RequestParams.getCommonParams()
                            // The cast gives mutable access to the same map object, so the fields
                            // added below are included when that map is passed to setParams.
                            val paramMap = params as HashMap<String, String?>
                            paramMap["userId"] = AccountManager2.getInstance().userId
                            paramMap["docId"] = docId
                            // Offline uses operation 0 with type 5 and sends no JSON body, unlike
                            // private and dislike, which use operation 2, type 0 and tag lists.
                            paramMap["operation"] = "0"
                            paramMap["type"] = "5"
                            val request = RemoteRequest(2)
                            request.setParams(params)
                            request.url = "/app/v1/video/tag/manger"
                            request.useCache = false
                            request.needSign = true
                            // The request runs on the RxJava IO scheduler and its result is
                            // observed on the Android main thread, so the callback's toast runs on
                            // the UI thread.
                            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(BooleanResponseConsumer<Any>(resultCallback), BooleanErrorConsumer<Any>(resultCallback))
                        }
                        AppMethodBeat.o(50486)
                    }

                    override fun onCancel() {
                    }
                })
                dialogFragment.showAsync(fragmentManager, "BaseDialogFragment")
            }
            R.id.tv_private -> {
                val dialogFragment = WhiteListOperateConfirmDialogFragment()
                dialogFragment.setListener(object : WhiteListOperateConfirmDialogFragment.ConfirmListener {
                    override fun onConfirm() {
                        AppMethodBeat.i(50598)
                        val docId = newsItem?.docId
                        val resultCallback: (Boolean) -> Unit = { PrivateResultCallback(PrivateConfirmListener(this@WhiteListOperateFragment)).invoke(it) }
                        if (TextUtils.isEmpty(docId)) {
                            resultCallback(false)
                        } else {
                            val params: Map<String, String> = RequestParams.getCommonParams()
                            val paramMap = params as HashMap<String, String?>
                            paramMap["userId"] = AccountManager2.getInstance().userId
                            paramMap["docId"] = docId
                            paramMap["operation"] = "2"
                            paramMap["type"] = "0"
                            // Private adds ssss_private and ssss_reviewed and removes
                            // ssss_popular2 and ssss_popular3. Dislike uses the same endpoint and
                            // parameter fields, so only these lists tell the two actions apart.
                            val body = JSONObject()
                            val addTags = JSONArray()
                            addTags.put("ssss_private")
                            addTags.put("ssss_reviewed")
                            val delTags = JSONArray()
                            delTags.put("ssss_popular2")
                            delTags.put("ssss_popular3")
                            body.put("addTags", addTags)
                            body.put("delTags", delTags)
                            val request = RemoteRequest(2)
                            request.setParams(params)
                            request.url = "/app/v1/video/tag/manger"
                            request.useCache = false
                            request.needSign = true
                            // The tag lists travel in the JSON body, while user, doc, operation
                            // and type stay in the parameter map.
                            request.setJsonParams(body)
                            // Uses the Alt consumer pair, where offline uses the plain pair and
                            // dislike the Strict pair; each pair is built around the same
                            // resultCallback.
                            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(BooleanResponseConsumerAlt<Any>(resultCallback), BooleanErrorConsumerAlt<Any>(resultCallback))
                        }
                        AppMethodBeat.o(50598)
                    }

                    override fun onCancel() {
                    }
                })
                dialogFragment.showAsync(fragmentManager, "BaseDialogFragment")
            }
            R.id.tv_dislike -> {
                val dialogFragment = WhiteListOperateConfirmDialogFragment()
                dialogFragment.setListener(object : WhiteListOperateConfirmDialogFragment.ConfirmListener {
                    override fun onConfirm() {
                        AppMethodBeat.i(50537)
                        val docId = newsItem?.docId
                        val resultCallback: (Boolean) -> Unit = { DislikeResultCallback(DislikeConfirmListener(this@WhiteListOperateFragment)).invoke(it) }
                        if (TextUtils.isEmpty(docId)) {
                            resultCallback(false)
                        } else {
                            val params: Map<String, String> = RequestParams.getCommonParams()
                            val paramMap = params as HashMap<String, String?>
                            paramMap["userId"] = AccountManager2.getInstance().userId
                            paramMap["docId"] = docId
                            paramMap["operation"] = "2"
                            paramMap["type"] = "0"
                            // Dislike adds three tags (ssss_reviewed, ssss_reviewed3 and
                            // ssss_dislike) and removes the same two popular tags as private.
                            val body = JSONObject()
                            val addTags = JSONArray()
                            addTags.put("ssss_reviewed")
                            addTags.put("ssss_reviewed3")
                            addTags.put("ssss_dislike")
                            val delTags = JSONArray()
                            delTags.put("ssss_popular2")
                            delTags.put("ssss_popular3")
                            body.put("addTags", addTags)
                            body.put("delTags", delTags)
                            val request = RemoteRequest(2)
                            request.setParams(params)
                            request.url = "/app/v1/video/tag/manger"
                            request.useCache = false
                            request.needSign = true
                            request.setJsonParams(body)
                            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(BooleanResponseConsumerStrict<Any>(resultCallback), BooleanErrorConsumerStrict<Any>(resultCallback))
                        }
                        AppMethodBeat.o(50537)
                    }

                    override fun onCancel() {
                    }
                })
                dialogFragment.showAsync(fragmentManager, "BaseDialogFragment")
            }
            R.id.iv_cancel -> {
                dismissSafely()
            }
        }
        // Runs after the when for every click, including cancel and the copy buttons, even when
        // the handler has just dismissed the dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        AppMethodBeat.o(50549)
    }

    override fun onDestroyView() {
        AppMethodBeat.i(50578)
        super.onDestroyView()
        // Cleared after super.onDestroyView so no cached view outlives the view hierarchy.
        viewCache.clear()
        AppMethodBeat.o(50578)
    }

    override fun initViews(view: View) {
        AppMethodBeat.i(50540)
        // With no item there is nothing to show, so the dialog closes before any listener is set
        // or tvVideoInfo is assigned.
        if (newsItem == null) {
            dismissSafely()
            // Closes the trace section opened at entry, so the AppMethodBeat i and o calls stay
            // paired on this early return.
            AppMethodBeat.o(50540)
            return
        }

        tvVideoInfo = view.findViewById<TextView>(R.id.tv_video_info)
        view.findViewById<View>(R.id.tv_copy_all).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_copy_docid).setOnClickListener(this)

        // The three tag actions are kept in locals because their visibility is set at the end,
        // based on god-user status.
        val dislikeView = view.findViewById<View>(R.id.tv_dislike)
        dislikeView.setOnClickListener(this)
        val offlineView = view.findViewById<View>(R.id.tv_offline)
        offlineView.setOnClickListener(this)
        val privateView = view.findViewById<View>(R.id.tv_private)
        privateView.setOnClickListener(this)

        view.findViewById<View>(R.id.iv_cancel).setOnClickListener(this)

        // The text is built inside with(StringBuilder()), so each bare append goes to that builder
        // and the final toString() becomes the block's value.
        newsItem?.let {
            AppMethodBeat.i(50536)
            val string = with(StringBuilder()) {
                // The value read from getUserIcon is what appears under [rid].
                val rid = AccountManager2.getInstance().getUserIcon()
                // doc id
                append("[ItemID]: ${it.docId}\n")

                // rid, or the anonymous id when there is none
                if (!rid.isNullOrEmpty()) {
                    append("[rid]: $rid")
                } else {
                    append("[uuid]: ${UserUtils.getAnonymousId()}")
                }
                append("\n")

                append("[gaid]: ${UserUtils.getGaidWithSuffix()}")
                    .append("\n")

                append("[category]: ${it.getCategories()}")
                append("\n")
                append("[poi]: ${it.getPois()}")
                append("\n")
                // Tag keys are serialized to JSON text instead of being printed with toString.
                append("[Tag]: ${JsonUtils.toJsonString(it.tagKeys)}")
                // create time
                append("\n")
                append("[createTime]: ")
                // addTime is used as epoch milliseconds through Date.time, formatted in the
                // device's default locale and time zone. A value of zero or less leaves the label
                // empty. The pattern starts with a space, which adds one extra space after the
                // colon.
                val createTime = it.addTime
                if (createTime > 0) {
                    val date = Date()
                    date.time = createTime
                    val dateFormat = SimpleDateFormat(" yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    append(dateFormat.format(date))
                }
                // candidatekey
                append("\n")
                append("[candidatekey]")
                append(it.getCandidateKey())

                // rec queue
                append("\n")
                append("[rec_queue_name]: ${it.recQueueName}")
                append("\n")
                append("[eid]: ${it.eid}")

                // cached feed or normal feed
                append("\n")
                // Y only when feedType equals "cache" exactly; any other value, including null,
                // gives N, while [feedType] prints the value as it is.
                append("[if_cache]: ${if (it.feedType == "cache") "Y" else "N"}")
                append("\n")
                append("[feedType]: ${it.feedType}")

                append("\n")
                // Shows whatever needsPreload returns for this item.
                append("[isFullCached]: ${PreCacheManager.getInstance().needsPreload(it)}")
                append("\n")

                // The whole recommendation block is left out when rerankData is null; inside it,
                // each null list prints as an empty string.
                it.rerankData?.let { rerankData ->
                    append("[relatedItems]: ")
                    // Each related item is turned into text by RelatedVideoIdResolver before the
                    // items are joined with commas.
                    append(rerankData.relatedItems?.joinToString(",", transform = RelatedVideoIdResolver(rerankData)) ?: "")

                    append("\n")
                    append("[request_times]: " + it.requestTimes + "\n")
                    append("[refresh_count]: " + RefreshCountManager.getRefreshCount(it) + "\n")
                    append("[rec_time]: " + DateUtils2.formatDateTime(it.recTime) + "\n")
                    append("[rec_position]: " + it.innerPos + "\n")
                    append("[reViewRate]: " + rerankData.reViewRate + "\n")
                    append("[insertPos]: " + rerankData.insertPos + "\n")
                    append("[preloadViewRate]: " + rerankData.preloadViewRate + "\n")
                    append("[validTime]: " + rerankData.validDuration + "\n")
                    append("[attention]: ")
                    append(rerankData.attention?.joinToString(",") ?: "")
                    append("\n")
                    // negative feedback
                    append("[negative relatedItems]: ")
                    // Negative related items go through NegativeRelatedVideoIdResolver in the same
                    // way.
                    append(rerankData.negativeRelatedItems?.joinToString(",", transform = NegativeRelatedVideoIdResolver(rerankData)) ?: "")
                    append("\n")
                    append("[negative postPos]: " + rerankData.negativePostPos + "\n")
                    append("[negative skipViewRate]: " + rerankData.negativeSkipViewRate + "\n")
                    append("[negative attention]: ")
                    append(rerankData.negativeAttention?.joinToString(",") ?: "")
                    append("\n")
                }

                append("\n")
                // All bitrate entries go on one line, separated by spaces. H.265 entries appear
                // only for the variants the item supports, in the order 0p, 1080p, 720p, 576p,
                // 480p.
                append("[bitrate]: ")
                append(it.bitRates)
                append(" [bitrate_360p]: ")
                append(it.get360pBitRates())

                if (it.isSupportH2650p()) {
                    append(" [bitrate_265_0p]: ")
                    append(it.getH2650pBitRates())
                }

                if (it.isSupportH2651080p()) {
                    append(" [bitrate_265_1080p]: ")
                    append(it.getH2651080pBitRates())
                }

                if (it.isSupportH265720p()) {
                    append(" [bitrate_265_720p]: ")
                    append(it.getH265720pBitRates())
                }

                if (it.isSupportH265576p()) {
                    append(" [bitrate_265_576p]: ")
                    append(it.getH265576pBitRates())
                }

                if (it.isSupportH265480p()) {
                    append(" [bitrate_265_480p]: ")
                    append(it.getH265480pBitRates())
                }

                append(" ")
                append("[resolution]: ")
                append(JsonUtils.toJsonString(it.resolutionsList))

                append(" ")
                append("[current_resolution]: ")
                val playUrl = it.getPlayUrl()
                // lastIndexOf finds the last dot, and everything after it is shown. For example,
                // "abc.720p" gives "720p". With no dot, the whole URL is shown.
                val lastIndex = playUrl.lastIndexOf(".")
                append(if (lastIndex != -1) {
                    playUrl.substring(lastIndex + 1, playUrl.length)
                } else {
                    playUrl
                })
                append("\n")

                // pixel ratio
                append("[Pixel ratio]: ")
                // Prints the two counters joined by an asterisk: 3 and 1 give "3*1". They are not
                // multiplied.
                append(VideoPlayer.bufferingCount)
                append("*${VideoPlayer.errorCount}")

                // hit cache
                append("\n[hit_cache]:")
                append(AnalyticsExtras.getHitCacheInfo(it.getPlayUrl()))
                // A URL with no entry in hitCdnMap gives null, which skips the CDN IP just as
                // false does.
                val hitCdn = VideoIpCache.getInstance().hitCdnMap[it.getPlayUrl()]
                if (hitCdn == true) {
                    append(" [cdn_ip]:")
                    append(VideoIpCache.getInstance().getCdnIp(it.getPlayUrl()))
                }

                append("\n[speed]: ")
                // The value is divided by 1024 before the kbps label, so 4096 prints as 4.
                append(PlayerSources.getMaxBufferUs() / 1024)
                append("kbps")
                append("\n[pre_cache_speed]: ")
                append(VideoIpCache.getInstance().getPreCacheSpeed(it.getPlayUrl()) / 1024)
                append("kbps")

                // pre cache length
                if (!it.playUrl.isNullOrEmpty()) {
                    val preCacheLength = PreCacheManager.getInstance().getCachedSize(it.playUrl) / 1024
                    if (preCacheLength > 0) {
                        append("\n")
                        append("[pre_cache_length]: ")
                        append(preCacheLength)
                        append("KB")
                    }

                    // Other cache entries are found by swapping the resolution suffix of the play
                    // URL, first to 360p and then to each H.265 suffix the item reports.
                    val preCacheLength_360p = PreCacheManager.getInstance().getCachedSize(PlayUrlHelper.replaceResolutionSuffix(it.playUrl, "360p")) / 1024
                    if (preCacheLength_360p > 0) {
                        append("\n")
                        append("[pre_cache_length_360p]: ")
                        append(preCacheLength_360p)
                        append("KB")
                    }

                    val preCacheLength_265_0p = PreCacheManager.getInstance().getCachedSize(PlayUrlHelper.replaceResolutionSuffix(it.playUrl, it.getH2650pSuffix())) / 1024
                    if (preCacheLength_265_0p > 0) {
                        append("\n")
                        append("[pre_cache_length_265_0p]: ")
                        append(preCacheLength_265_0p)
                        append("KB")
                    }

                    val preCacheLength_265_720p = PreCacheManager.getInstance().getCachedSize(PlayUrlHelper.replaceResolutionSuffix(it.playUrl, it.getH265720pSuffix())) / 1024
                    if (preCacheLength_265_720p > 0) {
                        append("\n")
                        append("[pre_cache_length_265_720p]: ")
                        append(preCacheLength_265_720p)
                        append("KB")
                    }

                    val preCacheLength_265_576p = PreCacheManager.getInstance().getCachedSize(PlayUrlHelper.replaceResolutionSuffix(it.playUrl, it.getH265576pSuffix())) / 1024
                    if (preCacheLength_265_576p > 0) {
                        append("\n")
                        append("[pre_cache_length_265_576p]: ")
                        append(preCacheLength_265_576p)
                        append("KB")
                    }

                    val preCacheLength_265_480p = PreCacheManager.getInstance().getCachedSize(PlayUrlHelper.replaceResolutionSuffix(it.playUrl, it.getH265480pSuffix())) / 1024
                    if (preCacheLength_265_480p > 0) {
                        append("\n")
                        append("[pre_cache_length_265_480p]: ")
                        append(preCacheLength_265_480p)
                        append("KB")
                    }

                    // The closing newline is added only in this branch, so without a play URL the
                    // text ends right after the pre-cache speed.
                    append("\n")
                }

                toString()
            }

            // info
            tvVideoInfo.text = string
            AppMethodBeat.o(50536)
        }

        // The three tag actions are visible only to god users; others see just the copy buttons
        // and cancel, although listeners were set on all of them.
        if (GodUtils.isGodUser()) {
            dislikeView.visibility = View.VISIBLE
            offlineView.visibility = View.VISIBLE
            privateView.visibility = View.VISIBLE
        } else {
            dislikeView.visibility = View.GONE
            offlineView.visibility = View.GONE
            privateView.visibility = View.GONE
        }
        AppMethodBeat.o(50540)
    }
}
