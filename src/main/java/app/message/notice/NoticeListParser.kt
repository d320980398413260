package app.message.notice

import app.message.model.OfficialMsgItem
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a page of notices (the assistant's and official messages) from the data of
 * /puri/v1/message/kind/notice: its "notices" array, each one an OfficialMsgItem. Malformed data
 * gives the notices read before the fault.
 */
class NoticeListParser {
    fun parseNotices(data: String): List<OfficialMsgItem> {
        val list = ArrayList<OfficialMsgItem>()
        try {
            val array = JSONObject(data).optJSONArray("notices") ?: return list
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { list.add(OfficialMsgItem().fromJson(it)) }
            }
        } catch (e: JSONException) {
            LogRecorder.d(6, "NoticeListParser", e.message)
        }
        return list
    }
}
