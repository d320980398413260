/*
 * Acts as an entry point with no screen of its own. onCreate lets ARouter fill the extra-backed
 * fields, picks a video list by entryType, tags its items with a channel, stores the list in
 * VideoListCache, routes the item at position through DeepLinkRouter and then finishes. A list
 * comes either from Base64 JSON in videosJson, through loadVideosByType and parseVideoList, or
 * from what is already cached under topicKey.
 */
package com.alnevia.video.norteria

import android.app.Activity
import android.os.Bundle
import android.util.Base64
import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.image.loader.VideoListCache
import app.data.dao.SolviRexManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.router.DeepLinkRouter
import miui.common.log.LogRecorder
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.ArrayList

@Route(path = "/app/videos/detail")
class NorteRiaRouterActivity : Activity() {

    @Autowired(name = "type")
    @JvmField
    var entryType: Int = 0

    @Autowired(name = "withdrawId")
    @JvmField
    var withdrawId: String? = null

    @Autowired(name = "topicKey")
    @JvmField
    var topicKey: String? = null

    @Autowired(name = "pos")
    @JvmField
    var position: Int = 0

    @Autowired(name = "videos")
    @JvmField
    var videosJson: String? = null

    @Autowired(name = "enterWay")
    @JvmField
    var enterWay: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(42236)
        super.onCreate(savedInstanceState)
        // This must run before the when below, since every branch reads the injected fields.
        ARouter.getInstance().inject(this)

        // Values outside 0 to 4 route nothing and fall straight through to finish.
        when (entryType) {
            0 -> {
                // 优先处理视频列表协议（topicKey + videos + pos）
                if (!topicKey.isNullOrEmpty() && !videosJson.isNullOrEmpty()) {
                    loadVideosByType(entryType)
                } else if (!topicKey.isNullOrEmpty()) {
                    // 尝试从缓存加载视频列表
                    val key = topicKey ?: ""
                    // With no cache entry the list stays null, so nothing is routed, but the save
                    // below still stores a VideoList wrapping null.
                    var videoList: List<BaseFlowItem>? = null
                    val cached = VideoListCache.getVideoList(key)
                    if (cached != null) { videoList = cached.itemList }
                    if (videoList != null) {
                        videoList.forEach { it.bindChannel("share", "share") }
                    }
                    // 回写缓存
                    VideoListCache.saveVideoList(key, VideoListCache.VideoList(videoList))
                    // An out-of-range "pos" routes nothing. The cast assumes every cached item is
                    // a ZalsaViaItem.
                    if (videoList != null && videoList.isNotEmpty() && position in videoList.indices) {
                        val item = videoList[position] as ZalsaViaItem
                        // This local shadows the field. For example, enterWay 11 gives 5, enterWay
                        // 12 or 13 gives 6, and anything else gives 1.
                        val entryType = when (enterWay) {
                            11 -> 5
                            12, 13 -> 6
                            else -> 1
                        }
                        DeepLinkRouter.routeVideo(item, enterWay, topicKey, entryType)
                    }
                }
            }
            1 -> {
                // Both videos and withdrawId are required; otherwise the activity just finishes.
                if (!videosJson.isNullOrEmpty() && !withdrawId.isNullOrEmpty()) {
                    loadVideosByType(entryType)
                }
            }
            2, 3, 4 -> {
                // 任务中心：使用 topicKey 从缓存取回视频列表
                val origin = when (entryType) {
                    // Maps type 2, 3 and 4 to origins 9, 10 and 11; the else arm cannot be reached
                    // inside this branch.
                    2 -> 9
                    3 -> 10
                    4 -> 11
                    else -> -1
                }

                var videoList: List<BaseFlowItem>? = null
                val key = topicKey ?: ""
                val cached = VideoListCache.getVideoList(key)
                if (cached != null) { videoList = cached.itemList }
                // Every cached item's channelId is overwritten by type before the list is written
                // back; for example, type 3 gives ssss_taskcenter_effect.
                videoList?.forEach { it.channelId = when (entryType) {
                    2 -> "ssss_taskcenter_duet"
                    3 -> "ssss_taskcenter_effect"
                    4 -> "ssss_taskcenter_audio"
                    else -> "unknown"
                } }
                VideoListCache.saveVideoList(key, VideoListCache.VideoList(videoList))

                if (videoList != null) {
                    // getOrNull turns a negative or too-large position into a no-op instead of an
                    // exception. The cast on the next line still assumes a ZalsaViaItem.
                    val target = videoList.getOrNull(position)
                    if (target != null) {
                        DeepLinkRouter.routeVideo(videoList[position] as ZalsaViaItem, enterWay, topicKey, origin)
                    }
                }
            }
        }

        // This is reached on every path, so the activity closes whether or not anything was
        // routed.
        finish()
        AppMethodBeat.o(42236)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * Picks the cache key and origin from entryType: 0 gives topicKey and 1, 1 gives withdrawId
     * and 7, and anything else gives the empty key and 0. The list is saved and routed only when
     * the remapped position indexes it.
     */
    fun loadVideosByType(entryType: Int) {
        AppMethodBeat.i(42247)
        var key = ""
        val entryUsed = when (entryType) {
            0 -> {
                key = topicKey ?: ""
                1
            }
            1 -> {
                key = withdrawId ?: ""
                7
            }
            else -> 0
        }
        // Parsing may move position to the requested entry's new index or set it to -1, so the
        // range check below must come after it.
        val videoList = parseVideoList(videosJson)
        videoList.forEach { it.bindChannel("share", "share") }
        // For example, a position of -1 fails the range check, so neither the cache nor the router
        // is touched.
        if (videoList.isNotEmpty() && position in videoList.indices) {
            VideoListCache.saveVideoList(key, VideoListCache.VideoList(videoList))
            DeepLinkRouter.routeVideo(videoList[position] as ZalsaViaItem, enterWay, key, entryUsed)
        }
        AppMethodBeat.o(42247)
    }

    /**
     * 解析视频列表，从JSONObject格式
     */
    private fun parseVideoList(json: String?): MutableList<BaseFlowItem> {
        AppMethodBeat.i(42254)
        val videoList = ArrayList<BaseFlowItem>()
        try {
            // videosJson is expected to be Base64 text of a UTF-8 JSON object. Any exception in
            // this try block is caught below, and the items collected so far are returned.
            val decodeBytes = android.util.Base64.decode(json, android.util.Base64.DEFAULT)
            if (decodeBytes != null) {
                val decodeStr = String(decodeBytes, Charset.forName("UTF-8"))
                val obj = JSONObject(decodeStr)
                // A missing or non-array videos field gives an empty list and leaves position
                // unchanged.
                val videos = obj.optJSONArray("videos")
                if (videos == null) {
                    AppMethodBeat.o(42254)
                    return videoList
                }
                val length = videos.length()
                val wanted = position
                for (i in 0 until length) {
                    val videoObj = videos.optJSONObject(i)
                    val item = SolviRexManager.parseItem(videoObj.toString(), null)
                    // Items the parser returns as null are dropped, so position is remapped to the
                    // requested entry's index in the list, or -1 if that entry was dropped.
                    if (item != null) {
                        // For example, with wanted 2 and entry 1 dropped, entry 2 is added at size
                        // 1, so position becomes 1.
                        if (i == wanted) position = videoList.size
                        videoList.add(item)
                    } else if (i == wanted) {
                        position = -1
                    }
                }
            }
        } catch (e: Exception) {
            LogRecorder.e(Log.ERROR, "NorteRiaRouterActivity", "parseVideoList", e)
        }
        AppMethodBeat.o(42254)
        return videoList
    }
}
