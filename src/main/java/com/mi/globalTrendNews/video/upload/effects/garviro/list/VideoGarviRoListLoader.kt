/*
 * Fetches one page of effect templates for a tag and turns the JSON reply into a
 * CollageListResponse. Both load methods send the same query (content language, page, size 8,
 * tagId) as a RemoteRequest. The request runs on the scheduler from b_2.a() and is observed on the
 * Android main thread. Start, success and error handlers wrap the caller's Callback, and each
 * subscription is added to requestHelper. The static parseResponse uses the request url to decide
 * which locally configured items go ahead of the parsed ones.
 */
package com.mi.globalTrendNews.video.upload.effects.garviro.list

import android.text.TextUtils
import com.mi.globalTrendNews.data.loader.AbsLoader
import com.common.network.http.request.RequestUtils
import com.app.main.video.upload.effects.collage.list.CollageListResponse
import com.app.main.video.upload.effects.collage.list.PageLoadError
import com.app.main.video.upload.effects.collage.list.PageLoadStart
import com.app.main.video.upload.effects.collage.list.PageLoadSuccess
import com.app.main.video.upload.effects.collage.list.TagLoadError
import com.app.main.video.upload.effects.collage.list.TagLoadStart
import com.app.main.video.upload.effects.collage.list.TagLoadSuccess
import com.app.main.device.DeviceInfoProvider
import com.app.main.config.collage.CollageConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import e.b.h.b_2
import lib.core.log.Logger
import lib.core.data.error.LoadException
import lib.core.net.remote.RemoteRequest
import org.json.JSONException
import org.json.JSONObject
import java.util.HashSet

/**
 * requestUrl defaults to the collage list path; parseResponse compares it against this path and
 * the slide_show path.
 */
class VideoGarviRoListLoader(private var requestUrl: String = "/puri/v1/resource/collage/list"): AbsLoader() {

    /**
     * 按标签分页加载数据
     */
    fun loadPageByTag(page: Int, tagId: Int, callback: Callback) {
        // Unlike loadFirstPage, this clears pending work through cancelAll() before it builds the
        // new request.
        cancelAll()

        val builder = RequestUtils.getBasicParams().apply {
            this["contentL"] = DeviceInfoProvider.getContentLanguage()
            this["page"] = page.toString()
            // The page size is fixed at 8, and page is zero-based.
            this["size"] = 8.toString()
            this["tagId"] = tagId.toString()
        }

        val builderRequest = RemoteRequest(1).apply {
            // For example, page 0 marks the request as the first page, while page 2 does not.
            isFirstPage = page == 0
            this.tagId = tagId.toString()
            params = builder
            this.url = requestUrl
            useCache = true
        }

        requestHelper.add(builderRequest
                .subscribeOn(b_2.a())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(b_2.a())
                .build()
                .doOnSubscribe(PageLoadStart(this))
                .subscribe(
                        PageLoadSuccess(callback),
                        PageLoadError(callback)
                ))
    }

    fun loadFirstPage(tagId: Int, callback: Callback) {
        val builder = RequestUtils.getBasicParams().apply {
            this["contentL"] = DeviceInfoProvider.getContentLanguage()
            this["page"] = 0.toString()
            this["size"] = 8.toString()
            this["tagId"] = tagId.toString()
        }

        val builderRequest = RemoteRequest(1).apply {
            isFirstPage = true
            this.tagId = tagId.toString()
            // The first page is always requested with forceRefresh set as well as useCache.
            forceRefresh = true
            useCache = true
            params = builder
            this.url = requestUrl
        }

        requestHelper.add(builderRequest
                .subscribeOn(b_2.a())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(b_2.a())
                .doOnSubscribe(TagLoadStart(this))
                .subscribe(
                        TagLoadSuccess(callback),
                        TagLoadError(callback)
                ))
    }

    companion object {
        /**
         * Returns an empty response for empty data or a reply with code 3. On a JSONException it
         * logs and returns whatever was filled in before the failure.
         */
        fun parseResponse(requestUrl: String, data: String): CollageListResponse {
            val response = CollageListResponse()
            if (TextUtils.isEmpty(data)) {
                return response
            }

            try {
                val jsonObject = JSONObject(data)
                // optInt yields 0 when "code" is missing, so a reply without a code is still
                // parsed.
                if (jsonObject.optInt("code") == 3) return response

                val listJsonArray = jsonObject.optJSONArray("list")
                // With no "list" array, response.list is left untouched and no configured items
                // are added either.
                if (listJsonArray != null) {
                    val list = mutableListOf<VideoGarviRoBean>()
                    // Configured items are added only when CollageConfig is enabled and the url is
                    // one of the two known paths. Any other url gets none, and parsed beans always
                    // follow the configured ones.
                    if(CollageConfig.isEnabled()){
                        if (requestUrl == "/puri/v1/resource/collage/list") {
                            list.addAll(CollageConfig.getCollageList())
                        } else if (requestUrl == "/puri/v1/resource/slide_show/list") {
                            list.addAll(RequestUtils.getSlideShowList())
                        }
                    }
                    // The list is attached before the loop, so each bean added below shows up in
                    // the response.
                    response.list = list
                    for (i in 0 until listJsonArray.length()) {
                        val postJsonObject = listJsonArray.optJSONObject(i)
                        val bean = VideoGarviRoBean().apply {
                            // The opt getters fill missing fields with 0 or an empty string
                            // instead of failing.
                            id = postJsonObject.optInt("id")
                            name = postJsonObject.optString("name")
                            key = postJsonObject.optString("key")
                            nameInEn = postJsonObject.optString("nameInEn")
                            icon = postJsonObject.optString("icon")
                            templateSize = postJsonObject.optLong("templateSize")
                            downloadUrl = postJsonObject.optString("downloadUrl")
                            videoUrl = postJsonObject.optString("videoUrl")
                            imgCount = postJsonObject.optInt("imgCount")
                            textCount = postJsonObject.optInt("textCount")
                            imgHeight = postJsonObject.optInt("imgHeight")
                            imgWidth = postJsonObject.optInt("imgWidth")
                        }

                        // statusList keeps the array order and any duplicates; it stays unset when
                        // the array is absent.
                        val statusListArray = postJsonObject.optJSONArray("statusList")
                        if (statusListArray != null) {
                            val statusList = mutableListOf<Int>()
                            bean.statusList = statusList
                            for (j in 0 until statusListArray.length()) {
                                statusList.add(statusListArray.optInt(j))
                            }
                        }

                        val tagArray = postJsonObject.optJSONArray("tagId")
                        if (null != tagArray) {
                            // Tags go into a set, so an array such as [3, 3, 5] becomes {3, 5}.
                            val tags = HashSet<Int>()
                            bean.tag = tags
                            for (j in 0 until tagArray.length()) {
                                tags.add(tagArray.optInt(j))
                            }
                        }

                        list.add(bean)
                    }
                }

                // The top-level "tag" array is read independently of "list", so tags are returned
                // even when no items are.
                val tagArray = jsonObject.optJSONArray("tag")
                if (tagArray != null) {
                    val tags = mutableListOf<CollageListResponse.TagItem>()
                    response.tags = tags
                    for (i in 0 until tagArray.length()) {
                        val tagObject = tagArray.optJSONObject(i)
                        // The placeholder constructor values are overwritten right away by the
                        // fields of tagObject.
                        val item = CollageListResponse.TagItem(0, "", "").apply {
                            id = tagObject.optInt("id")
                            name = tagObject.optString("name")
                            icon = tagObject.optString("icon")
                        }
                        tags.add(item)
                    }
                }
            } catch (e: JSONException) {
                Logger.e("MsgCenterListParser", e.message)
            }
            return response
        }
    }

    /**
     * Receives the outcome of a load: onSuccess with the parsed response and a hit value, or
     * onError with a LoadException.
     */
    interface Callback {
        /**
         * Request success
         *
         * @param res The response
         */
        fun onSuccess(res: CollageListResponse, hit: Long)

        fun onError(error: LoadException)
    }
}
