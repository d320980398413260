/*
 * Turns a response body into ad video entries. An empty body or an empty parsed list yields an
 * empty list. Otherwise each entry with a video is prepared and given a default layout when its
 * layout is 0. It also gets a fresh trace id, its index as innerPos, a popular tag taken from its
 * tag keys, and a fixed channel. The same parsed list is then returned.
 */
package app.advideo

import android.text.TextUtils
import app.model.ApiResponse as HttpResponse
import app.data.dao.SolviRexManager
import app.util.CoroutineUtils
import app.util.randomHexId
import app.util4.JsonUtils

val PopularTagMapper: (HttpResponse) -> List<AdVideoItem> = { httpResponse ->
    val resultString = httpResponse.body
    val res: List<AdVideoItem> = if (resultString.isNullOrEmpty()) {
        arrayListOf()
    } else {
        val adVideoData = JsonUtils.fromJson(resultString, AdVideoData::class.java)
        if (adVideoData?.list.isNullOrEmpty()) {
            arrayListOf()
        } else {
            adVideoData?.apply {
                list?.let {
                    for (i in it.indices) {
                        // Entries without a video are skipped but keep their index, so innerPos
                        // matches each entry's place in the full list.
                        val item = it[i].video ?: continue
                        SolviRexManager.prepareItem(item, "", false)

                        if (item.layout == 0) {
                            item.layout = 16
                        }
                        item.traceId = randomHexId()
                        item.innerPos = i
                        // Stays null when there are no tag keys, and is empty when tags exist but
                        // none matches.
                        var vppc: String? = null
                        item.tagKeys?.let { tags ->
                            vppc = ""
                            if (!tags.isEmpty()) {
                                for (item in tags) {
                                    if (TextUtils.isEmpty(item)) {
                                        continue
                                    }
                                    // The first tag with the prefix that splits into exactly three
                                    // parts supplies its third part, so cs_appoint_x gives x. Tags
                                    // with more underscores are passed over.
                                    if (item.startsWith("cs_appoint_")) {
                                        val split = item.split("_").toTypedArray()
                                        if (split.size == 3) {
                                            vppc = split[2]
                                            break
                                        }
                                    }
                                }
                            }
                        }

                        item.setTopicPopularTag(vppc)
                        item.bindChannel(
                            "ssss_popular",
                            "ssss_popular"
                        )
                    }
                }
            }

            // Returns the parsed list itself, whose video items were changed above.
            adVideoData?.list ?: arrayListOf()
        }
    }

    res
}
