package app.data.report.list

import android.text.TextUtils
import app.analytics.source.PageSourceMapper
import app.report.ReportEvent
import com.alnevia.data.beans.ZalsaViaItem
import com.google.gson.Gson

/**
 * The list events of a feed item: imp_list_item when it is shown in a list and click_list_item
 * when it is opened from one.
 */
object ListItemReporter {
    private val gson = Gson()

    @JvmStatic
    fun reportImpListItem(item: ZalsaViaItem, enterWay: Int, topicKey: String?) {
        report("imp_list_item", item, enterWay, topicKey)
    }

    @JvmStatic
    fun reportClickListItem(item: ZalsaViaItem, enterWay: Int, topicKey: String?) {
        report("click_list_item", item, enterWay, topicKey)
    }

    private fun report(eventName: String, item: ZalsaViaItem, enterWay: Int, topicKey: String?) {
        val builder = ReportEvent.Builder()
        builder.eventName = eventName
        val tagKeys = item.tagKeys
        // An empty tag list is sent as "0".
        val contentTag = if (tagKeys.isNullOrEmpty()) "" else gson.toJson(tagKeys)
        builder.putSensorsParam("content_tag", if (TextUtils.isEmpty(contentTag)) "0" else contentTag)
        builder.putSensorsParam("recommend_id", if (TextUtils.isEmpty(item.eid)) "0" else item.eid)
        builder.putSensorsParam("content_language", item.lang)
        builder.putSensorsParam("article_publisher", item.source)
        builder.putCommonParam("channel", item.reportChannel)
        builder.putCommonParam("content_id", item.docId)
        builder.putCommonParam("position", item.innerPos.toString())
        // Only tag_page events carry the entry way and tag key; a null topicKey is sent as "".
        if (item.reportChannel == "tag_page") {
            builder.putCommonParam("enter_tag_way", PageSourceMapper.INSTANCE.toSourceName(enterWay))
            builder.putCommonParam("content_tag_key", topicKey ?: "")
        }
        builder.enableSensors()
        builder.build().dispatch()
    }
}
