/*
 * Parses the banner endpoint's JSON into a TopicBanner and decides what is written to the disk
 * cache. A response is cached only when its body is non-empty and has a "banners" array. It is
 * stored under buildKey() with the current time. Parsing starts from layoutType 0 with an empty
 * list and switches to layoutType 1 when the array exists, adding one item per entry.
 */
package app.topic.discover.data.load

import android.text.TextUtils
import com.alnevia.topic.model.data.TopicBanner
import com.alnevia.topic.model.data.TopicBannerItem
import app.network.request.HttpDiskCache
import app.model.ApiResponse as HttpResponse
import app.fetch.CacheableRemoteResource
import miui.common.log.LogRecorder
import org.json.JSONException
import org.json.JSONObject

class TopicBannerParser(requestUrl: String, userId: String) :
    CacheableRemoteResource<TopicBanner>(requestUrl, userId) {
    override fun saveResult(result: HttpResponse) {
        val content = result.data
        if (!TextUtils.isEmpty(content) &&
            JSONObject(content).optJSONArray("banners") != null
        ) {
            HttpDiskCache.instance.put(buildKey(), System.currentTimeMillis(), result.data)
        }
    }

    override fun processResult(arg: HttpResponse): TopicBanner {
        val httpResponse = arg as HttpResponse
        val content = httpResponse.data
        val banners = ArrayList<TopicBannerItem>()
        // The list is shared with result, so items added below appear in the returned banner.
        val result = TopicBanner(0, banners)
        if (!TextUtils.isEmpty(content)) {
            try {
                val root = JSONObject(content)
                val array = root.optJSONArray("banners")
                if (array != null) {
                    result.layoutType = 1
                    var i = 0
                    val size = array.length()
                    while (i < size) {
                        val `object` = array.optJSONObject(i)
                        val banner = TopicBannerItem()
                        // Missing fields fall back to the optLong and optString defaults instead
                        // of throwing.
                        banner.itemId = `object`.optLong("id")
                        banner.title = `object`.optString("title")
                        banner.imageUrl = `object`.optString("coverUrl")
                        banner.linkUrl = `object`.optString("jumpUrl")
                        banner.contentLanguage = `object`.optString("contentLanguage")
                        banners.add(banner)
                        i++
                    }
                }
            } catch (e: JSONException) {
                // A body that is not valid JSON fails in the JSONObject constructor before any
                // item is added, so the banner returns with layoutType 0 and no items.
                LogRecorder.d(6, "TopicBannerListParser", e.message)
            }
        }
        return result
    }

    /**
     * Every parsed result is accepted for saving, and saveResult still filters on the raw body.
     */
    override fun shouldSave(resultData: TopicBanner): Boolean {
        return true
    }
}
