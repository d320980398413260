/*
 * Loads one page of messages. prepareParams calls fetchMessages with the fixed url. fetchMessages
 * posts the merged query parameters and a JSON body listing messageTypes, and maps the response
 * data through parseResponse into parseMessages on the io scheduler. prepareParams then hands the
 * list, or the mapped error, to the callback on the main thread. messageTypes must be assigned
 * before fetchMessages runs, because reading an unset lateinit property throws. parseMessages
 * turns the msgs array into MsgItem objects and returns an empty list for null, empty or
 * unparsable data.
 */
package app.msgcenter

import android.text.TextUtils
import app.network.request.RemoteRequest
import app.util3.AppUtils
import app.message.model.MsgItem
import app.message.model.OfficialMsgItem
import app.util.ExceptionHandle
import io.reactivex.android.schedulers.AndroidSchedulers
import app.web.report.BaseRequest
import app.web.report.ListLoadCallbacks
import com.tencent.matrix.trace.core.AppMethodBeat
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import miui.common.log.LogRecorder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 消息中心列表请求
 */
class MsgCenterListRequest : BaseRequest<MsgItem>() {

    companion object {
        init {
            AppMethodBeat.i(53649)
            AppMethodBeat.o(53649)
        }
    }

    override val url: String
        get() = "/puri/message/v1/video/list"

    /**
     * Sent in list order as the "types" array of the request body.
     */
    lateinit var messageTypes: List<Int>

    override val pageType: Int
        get() = 2

    /**
     * requestMethod becomes the request url; prepareParams passes the url property. A null key or
     * value in params is sent as an empty string.
     */
    fun fetchMessages(requestMethod: String, params: Map<String?, Any?>?): Observable<Any> {
        AppMethodBeat.i(53624)

        // 创建远程请求
        val request = RemoteRequest(2).apply {
            this.url = requestMethod
            this.processEnabled = false
            // Query params go through buildParams; the type filter goes only in the JSON body.
            // The common parameters (timestamp, account) go with the page's, as every request of the app sends them.
            setParams(AppUtils.getBasicParams().apply { params?.forEach { (key, value) -> put(key ?: "", value?.toString() ?: "") } })
            AppMethodBeat.i(53619)
            val body = JSONObject()
            body.put("types", JSONArray(messageTypes))
            AppMethodBeat.o(53619)
            setJsonParams(body)
            decodeEnabled = true
        }

        // 发送请求
        val observable = request.map<Any> { response -> parseResponse(response.data) }
        // Both subscribeOn and observeOn use io, so the request and parsing run off the main
        // thread. Callers must switch threads themselves before touching views.
        val scheduler = Schedulers.io()
        return observable.observeOn(scheduler).subscribeOn(scheduler).also {
            AppMethodBeat.o(53624)
        }
    }

    /**
     * The result is typed Any, so the observable's item is a List<MsgItem> that prepareParams
     * casts back.
     */
    override fun parseResponse(response: String?): Any {
        AppMethodBeat.i(53644)
        var parse = parseMessages(response)
        AppMethodBeat.o(53644)
        return parse
    }

    /**
     * A null callback still triggers the request; only the delivery of the result is skipped.
     */
    fun prepareParams(map: Map<String?, Any?>?, callback: ListLoadCallbacks.ListCallback<MsgItem>?) {
        AppMethodBeat.i(53630)
        // Posts to url and hands the parsed page, or the failure, to callback on the main thread.
        @Suppress("UNCHECKED_CAST")
        fetchMessages(url, map).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback?.onSuccess(it as List<MsgItem>) }, { callback?.onError(ExceptionHandle.handleException(it)) })

        AppMethodBeat.o(53630)
    }

    fun parseMessages(data: String?): List<MsgItem> {
        AppMethodBeat.i(53602)
        // A null or empty body returns emptyList without any parsing.
        if (!(data == null || data.isEmpty())) {
            // 解析通知
            AppMethodBeat.i(53616)
            // The notice is parsed in its own try, so a JSON error there is only logged and the
            // msgs array is still read.
            if (!TextUtils.isEmpty(data)) {
                try {
                    val notice = JSONObject(data).optJSONObject("notice")
                    if (notice != null) {
                        OfficialMsgItem().fromJson(notice)
                    }
                } catch (e: JSONException) {
                    LogRecorder.d(6, "MsgCenterListParser", e.message)
                }
            }
            AppMethodBeat.o(53616)

            // 解析消息列表
            AppMethodBeat.i(53610)
            val list = ArrayList<MsgItem>()
            if (!TextUtils.isEmpty(data)) {
                try {
                    // If msgs is missing or not an array, the list stays empty. If
                    // JSONObject(data) throws on unparsable text, the error is logged and an empty
                    // list is returned.
                    val array = JSONObject(data).optJSONArray("msgs")
                    if (array != null) {
                        for (i in 0 until array.length()) {
                            val obj = array.optJSONObject(i)
                            // Absent fields take the opt defaults of 0 and an empty string. For
                            // example, a missing readStatus reads as 0, and the adapter then shows
                            // the row as unread.
                            val item = MsgItem()
                            item.id = obj.optLong("id")
                            item.senderId = obj.optString("senderId")
                            item.senderName = obj.optString("senderName")
                            item.senderIcon = obj.optString("senderIcon")
                            item.msgType = obj.optInt("msgType")
                            // pushTime is kept in seconds; the adapter multiplies it by 1000 when
                            // formatting.
                            item.pushTime = obj.optLong("pushTime")
                            item.docId = obj.optString("docId")
                            item.videoType = obj.optInt("videoType")
                            item.videoImg = obj.optString("videoImg")
                            item.followStatus = obj.optInt("followStatus")
                            item.readStatus = obj.optInt("readStatus")
                            item.commentContent = obj.optString("commentContent")
                            item.replyContent = obj.optString("replyContent")
                            item.commentDeleteStatus = obj.optInt("commentDeleteStatus")
                            item.replyDeleteStatus = obj.optInt("replyDeleteStatus")
                            item.commentOnlineStatus = obj.optInt("commentOnlineStatus")
                            item.replyOnlineStatus = obj.optInt("replyOnlineStatus")
                            item.commentType = obj.optInt("commentType")
                            item.commentId = obj.optString("commentId")
                            item.replyId = obj.optString("replyId")
                            item.originTotalRank = obj.optInt("originTotalRank")
                            item.topicWidgetUrl = obj.optString("topicWidgetUrl")
                            item.topicLink = obj.optString("topicLink")
                            item.videoTitle = obj.optString("videoTitle")
                            list.add(item)
                        }
                    }
                } catch (e: JSONException) {
                    LogRecorder.d(6, "MsgCenterListParser", e.message)
                }
                AppMethodBeat.o(53610)
            }
            AppMethodBeat.o(53602)
            return list
        }
        AppMethodBeat.o(53602)
        return emptyList()
    }
}
