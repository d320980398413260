/*
 * Fetches pages of recommended users. requestPage sends the constructor's position as a request
 * parameter and passes the callback to the inherited load. parseList turns a JSON body into
 * RecommendUser objects, each with its videos parsed as feed items. When registered on a
 * lifecycle, ON_DESTROY stops loading.
 */
package com.mi.globalTrendNews.follow2.recommend

import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mi.globalTrendNews.data.beans.ZalsaViaItem

import app.shared.core.data.loader.DataLoader
import app.shared.core.data.loader.PagedLoader
import app.shared.core.user.RecommendUser

import common.base.log.Logger

import common.base.trace.TraceIdGenerator

import org.json.JSONException
import org.json.JSONObject

/**
 * 推荐关注列表
 */
class RecommendUserListLoader @JvmOverloads constructor(private val position: Int = 0) : PagedLoader<RecommendUser>(), LifecycleObserver {

    /**
     * This only fires if the loader was added as an observer of a lifecycle; otherwise stopLoading
     * must be called by hand.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dispose() = stopLoading()

    override fun getUrl(): String = "/puri/v1/user/recommend/list"

    fun requestPage(callback: DataLoader.DataLoadCallback<RecommendUser>?) {
        val params: MutableMap<String, String> = HashMap()
        // position defaults to 0 and is sent as its decimal string, for example "0".
        params["position"] = position.toString()
        load(params, callback)
    }

    override fun parseList(s: String?): List<RecommendUser> {
        val list = ArrayList<RecommendUser>()
        // A null or empty body yields an empty list rather than an error.
        if (TextUtils.isEmpty(s)) {
            return list
        }

        // A JSONException is caught below and logged, and the users added before it are still
        // returned.
        try {
            val obj = JSONObject(s)
            // A missing or non-array "list" leaves the result empty.
            val dataArray = obj.optJSONArray("list")
            dataArray?.let {
                val length = it.length()
                for (i in 0 until length) {
                    val data = it.optJSONObject(i)
                    val item = RecommendUser()
                    // optString gives "" and optInt gives 0 for missing keys, so absent fields
                    // never throw here.
                    item.userId = data.optString("userId")
                    item.nickName = data.optString("nickName")
                    item.icon = data.optString("icon")
                    item.ppId = data.optString("ppId")
                    item.gender = data.optInt("gender")
                    item.intro = data.optString("intro")
                    item.videoCount = data.optInt("videoCount")
                    item.followCount = data.optInt("followCount")
                    item.fansCount = data.optInt("fansCount")
                    item.likeCount = data.optInt("likeCount")
                    item.dailyRank = data.optInt("dailyRank")

                    // When "videos" is absent, item.videos is not assigned and keeps whatever
                    // RecommendUser sets by default.
                    val jsonArray = data.optJSONArray("videos")
                    jsonArray?.let { jArray ->
                        val arrayLength = jArray.length()
                        // One trace id is made per user and shared by all that user's videos; a
                        // user with three videos gives three items with the same traceId.
                        val traceId = TraceIdGenerator.generate()
                        item.videos = ArrayList()
                        (0 until arrayLength).map {
                            val newsItem = ZalsaViaItem.parseDataItem(jArray.optJSONObject(it))
                            newsItem.displayMode = 16
                            newsItem.traceId = traceId
                            newsItem
                        }.mapTo(item.videos) { it as ZalsaViaItem }
                    }

                    list.add(item)
                }
            }
        } catch (e: JSONException) {
            // Only the exception message is logged.
            Logger.error(TAG, e.message)
        }
        return list
    }

    companion object {
        private const val TAG = "RecommendUserListLoader"

    }
}
