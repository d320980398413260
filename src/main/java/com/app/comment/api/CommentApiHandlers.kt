package com.app.comment.api

import app.comment.parser.ReplyCommentParser
import app.comment2.CommentListRequest
import app.model.ApiResponse
import app.model.ErrorCode
import com.alnevia.comment.data.CommentItem
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import miui.common.log.LogRecorder
import net.gardanex.NetworkException
import org.json.JSONException
import org.json.JSONObject

/**
 * The result handlers of the comment requests (like, delete, reply list). A like or delete is
 * done when the response's "status" is 0; the optional callback hears of the outcome.
 */
interface CommentResultCallback {
    fun onSuccess()
    fun onError(error: Throwable)
}

private const val TAG = "CommentApi"

private fun dispatchStatus(response: ApiResponse, callback: CommentResultCallback?, action: String) {
    try {
        if (JSONObject(response.data).optInt("status") == 0) {
            callback?.onSuccess()
        } else {
            LogRecorder.d(6, TAG, "$action: server not ok")
            callback?.onError(Exception("server not ok"))
        }
    } catch (e: JSONException) {
        LogRecorder.d(6, TAG, "$action: " + e.message)
        callback?.onError(e)
    }
}

class LikeCommentConsumer(private val callback: CommentResultCallback?) : Consumer<ApiResponse> {
    override fun accept(response: ApiResponse) = dispatchStatus(response, callback, "like")
}

class LikeCommentErrorConsumer(private val callback: CommentResultCallback?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogRecorder.d(6, TAG, "like failed: " + error.message)
        callback?.onError(error)
    }
}

class DeleteCommentConsumer(private val callback: CommentResultCallback?) : Consumer<ApiResponse> {
    override fun accept(response: ApiResponse) = dispatchStatus(response, callback, "delete")
}

class DeleteCommentErrorConsumer(private val callback: CommentResultCallback?) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LogRecorder.d(6, TAG, "delete failed: " + error.message)
        callback?.onError(error)
    }
}

/**
 * Maps one page of the reply-list response to the replies of [parentItem]. "hasMore" and "count"
 * describe the page and go onto every reply; a body that is not JSON gives an empty page.
 */
class ReplyListParser(
    private val loader: CommentListRequest,
    private val parentItem: CommentItem,
    private val docId: String?,
    private val channelId: String?,
) : Function<ApiResponse, List<CommentItem>> {
    override fun apply(response: ApiResponse): List<CommentItem> {
        val result = ArrayList<CommentItem>()
        val data = response.data
        if (data.isNullOrEmpty()) return result
        try {
            val json = JSONObject(data)
            val hasMore = json.optBoolean("hasMore")
            val count = json.optInt("count")
            val list = json.optJSONArray("list") ?: return result
            val parser = ReplyCommentParser(docId, channelId, count, hasMore)
            for (i in 0 until list.length()) {
                val reply = list.optJSONObject(i) ?: continue
                result.add(parser.parseReply(reply.toString(), parentItem))
            }
        } catch (e: JSONException) {
            LogRecorder.d(6, TAG, "reply list: " + e.message)
        }
        return result
    }
}

class ReplyListSuccessHandler(private val listener: CommentListRequest.CommentListCallback) : Consumer<List<CommentItem>> {
    override fun accept(list: List<CommentItem>) {
        listener.onSuccess(list)
    }
}

/** Every failure reaches the listener as a NetworkException of code UNKNOWN. */
class ReplyListErrorHandler(private val listener: CommentListRequest.CommentListCallback) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        listener.onError(NetworkException(error, ErrorCode.UNKNOWN))
    }
}
