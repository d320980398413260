/*
 * Sorts a topic into a class by substrings of its key, or by its type field. It then sends a
 * click_topic_detail_page analytics event with the topic's key, name, click position, class,
 * pinned flag and content language. reportClick calls getTopicType to fill the type field, then
 * builds a ReportRequest and sends it.
 */
package app.topic.detail

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.topic.model.data.Topic
import app.discover.topic.DiscoverTracker
import app.report.ReportRequest
import app.report.SensorsDataWrapper as ReportSettings
import java.util.HashMap

private const val CLICK_TOPIC = "click_topic_detail_page"

object TopicClickReporter {

    /**
     * Checks run top to bottom and the first match wins, so zzz_Music_original must come before
     * zzz_Music: key "zzz_Music_original_7" gives originalsound, not music. A null key skips every
     * key check, and then type 2 gives series and anything else gives topic.
     */
    fun getTopicType(topic: Topic): String {
        AppMethodBeat.i(40179)
        val type = when {
            topic.key?.contains("zzz_Music_original") == true -> "originalsound"
            topic.key?.contains("zzz_Music") == true -> "music"
            topic.key?.contains("ffff_face") == true -> "effect"
            topic.key?.contains("ffff_filter") == true -> "effect"
            topic.key?.contains("yyyy_vduet") == true -> "duet"
            topic.key?.contains("ffff_makeup") == true -> "makeup"
            topic.key?.contains("ffff_teltalio") == true -> "teltalio"
            topic.key?.contains("nnnn_filter") == true -> "filter"
            topic.type == 2 -> "series"
            else -> "topic"
        }
        AppMethodBeat.o(40179)
        return type
    }

    fun reportClick(topic: Topic?, clickPosition: String) {
        AppMethodBeat.i(40154)
        // A null topic sends nothing, and AppMethodBeat.o still runs so the i/o pair opened above
        // stays matched.
        if (topic == null) {
            AppMethodBeat.o(40154)
            return
        }
        val report = HashMap<String, String?>()
        report["tag_id"] = topic.key
        report["tag_name"] = topic.name
        report["position"] = clickPosition
        report["type"] = getTopicType(topic)
        // Pinned topics report "1" and all others report "0".
        report["follow_shot"] = if (topic.pinned) "1" else "0"
        report["content_language"] = DiscoverTracker.topicContentLanguage(topic.language)

        val params = HashMap<String, String?>()
        if (report.isNotEmpty()) {
            params.putAll(report)
        }
        val request = ReportRequest(
            CLICK_TOPIC,
            params,
            null,
            null,
            null,
            null,
            null,
            null,
            false,
            false,
            true,
            ReportSettings.getInstance().uploadImmediately,
            true,
            false
        )
        request.silent = false
        request.send()

        AppMethodBeat.o(40154)
    }
}
