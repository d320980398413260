/*
 * A windowless hop that turns intent extras into a call to PermissionUtils.startUserNewsDetail and
 * then finishes. The fields are read after the ARouter call in onCreate. If videos is empty, the
 * item list comes from the UserCacheManager cache under topicKey. Otherwise videos is
 * Base64-decoded into JSON, and its "videos" array is parsed into ZalsaViaItem objects. That list
 * is stored in the cache under topicKey before the item at pos is opened.
 */
package com.mi.globalTrendNews.video.norteria

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import com.mi.globalTrendNews.data.beans.ZalsaViaItem
import d.c.a.a.e.ARouter
import d.o.a.C.PermissionUtils
import d.o.a.L.c.UserCacheManager
import d.o.a.h.a.Article
import i.a.c.Logger
import java.nio.charset.Charset
import org.json.JSONObject

class NorteRiaRouterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any field is read. Until they are set from the intent, as the Autowired
        // class's inject does, the fields keep their defaults of null and 0.
        ARouter.a().a(this)
        // A null or empty topicKey skips all routing, and the activity only finishes.
        topicKey?.takeIf { it.isNotEmpty() }?.let { key ->
            if (videos.isNullOrEmpty()) {
                // 使用缓存中的视频列表
                UserCacheManager.Holder.INSTANCE.getCachedList(key)?.let { list ->
                    if (!list.isNullOrEmpty() && pos >= 0 && pos < list.size) {
                        // Maps enterWay to the fourth argument. For example, 11 gives 5, 12 or 13
                        // gives 6, and any other value, such as 0, gives 1.
                        var enterWay6 = 1
                        when (enterWay) {
                            11 -> enterWay6 = 5
                            12, 13 -> enterWay6 = 6
                        }
                        PermissionUtils.startUserNewsDetail(list[pos] as ZalsaViaItem, enterWay, key, enterWay6)
                    }
                }
            } else {
                // 解析 base64 编码的视频列表
                val list = ArrayList<Article>()
                // Decode and JSON errors are logged and not rethrown. Items parsed before a
                // failure stay in the list and can still be opened.
                try {
                    val bytes = Base64.decode(videos, Base64.DEFAULT)
                    bytes?.apply {
                        val json = JSONObject(String(this, Charset.forName("UTF-8")))
                        val jsonArray = json.optJSONArray("videos")

                        jsonArray?.also {
                            for (i in 0 until it.length()) {
                                val item = ZalsaViaItem.parseDataItem(it.optJSONObject(i))
                                list.add(item)
                            }
                        }
                    }
                } catch (e : Exception) {
                    Logger.e("NorteRiaRouterActivity","parseVideoList", e)
                }
                // An out-of-range pos (negative, or not less than the size) opens nothing. The
                // parsed list is cached only when an item is opened.
                if (!list.isNullOrEmpty() && pos >= 0 && pos < list.size) {
                    UserCacheManager.Holder.INSTANCE.cacheMap.put(key, list)
                    PermissionUtils.startUserNewsDetail(list[pos] as ZalsaViaItem, enterWay, key, 1)
                }
            }
        }
        // Reached whether or not a detail was started, so this activity never stays on screen.
        finish()
    }

    @JvmField
    var topicKey: String? = null

    @JvmField
    var pos: Int = 0

    @JvmField
    var videos: String? = null

    @JvmField
    var enterWay: Int = 0
}
