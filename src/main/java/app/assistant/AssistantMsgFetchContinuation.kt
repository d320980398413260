/*
 * Fetches one page of assistant notices over HTTP. It hands the parsed list to onSuccess, or logs
 * the error and calls onError on failure.
 */
package app.assistant

import android.text.TextUtils
import app.config.crypto.GetRequest
import app.core.util.request
import app.message.model.OfficialMsgItem
import app.message.notice.NoticeListParser
import app.result.Result
import app.status.LanguageSettings
import miui.common.log.LogRecorder

suspend fun getAssistantMsg(
  page: Int,
  lastId: Int,
  onError: () -> Unit,
  onSuccess: (List<OfficialMsgItem>) -> Unit
) {
  val params = HashMap<String, String>()
  // Ten items per page, with page and lastId selecting the slice. A language setting of "none" is
  // sent as an empty noticeLanguage.
  params["size"] = "10"
  params["page"] = page.toString()
  params["lastId"] = lastId.toString()
  params["kind"] = "1"
  val langCode = LanguageSettings.getLanguageList()
  params["noticeLanguage"] = if (langCode != "none") langCode else ""

  val request = GetRequest<List<OfficialMsgItem>>(
    "/puri/v1/message/kind/notice",
    params,
    {
      // Empty response data yields an empty list without running the parser.
      var list = emptyList<OfficialMsgItem>()
      if (!TextUtils.isEmpty(it.data)) {
        list = NoticeListParser().parseNotices(it.data)
      }
      list
    }
  )
  when (val r = request.request()) {
    is Result.Success -> {
      // A success with null data calls neither callback.
      r.data?.let {
        onSuccess(it)
      }
    }
    is Result.Failure -> {
      LogRecorder.d(3, "AssistantHttp", "getAssistantMsg error ${r.error}")
      onError()
    }
  }
}
