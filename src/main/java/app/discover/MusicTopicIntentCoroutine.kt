/*
 * Builds shooting intent data for a topic: the topic becomes the focused default tag and the topic
 * key. The topic key and then each entry of the JSON array in effectKeys go through
 * TopicDetailHelper.applyMediaKey.
 */
package app.discover

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic
import com.alnevia.video.upload.base.BaseIntentData
import org.json.JSONArray
import org.json.JSONException

fun MusicTopicIntentCoroutine(topicItem: Topic): BaseIntentData {
    AppMethodBeat.i(29983)
    return BaseIntentData.createEmpty().apply {
        // 聚焦标签为当前话题
        mDefaultTagKey = topicItem.key
        mDefaultTagTitle = topicItem.name

        // 会把标签给上
        mTopicKey = topicItem.key
        TopicDetailHelper.applyMediaKey(this, mTopicKey)
        val effectKeys = topicItem.effectKeys
        if (effectKeys != null) {
            try {
                // A string that is not a valid JSON array throws here; the exception is swallowed,
                // so only the topic key's preset is applied.
                val array = JSONArray(effectKeys)
                val length = array.length()
                for (index in 0 until length) {
                    TopicDetailHelper.applyMediaKey(this, array[index].toString())
                }
            } catch (e: JSONException) {
            }
        }
    }.also {
        AppMethodBeat.o(29983)
    }
}
