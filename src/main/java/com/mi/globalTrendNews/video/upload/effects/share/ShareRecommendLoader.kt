/*
 * Requests collage recommendations from "/puri/v1/resource/collage/recommend" and passes the
 * outcome to a RecommendCallback. Both load methods use the same GET parameters: the basic request
 * params, the device content level and a count of 3. Each method configures an ApiRequest, runs it
 * through a call chain that ends in a mapper and a pair of consumers wrapping the callback, and
 * stores the chain's result in requestHelper. The second method also sets isPaged and uses the
 * page mapper and page consumers instead of the plain ones.
 */
package com.mi.globalTrendNews.video.upload.effects.share

import com.mi.globalTrendNews.data.loader.AbsLoader
import com.mi.globalTrendNews.video.upload.effects.garviro.list.VideoGarviRoBean

import app.net.api.base.request.RequestUtils
import app.trend.core.video.upload.effects.share.RecommendMapper
import app.trend.core.video.upload.effects.share.RecommendSuccessConsumer
import app.trend.core.video.upload.effects.share.RecommendErrorConsumer
import app.trend.core.video.upload.effects.share.RecommendPageMapper
import app.trend.core.video.upload.effects.share.RecommendPageSuccessConsumer
import app.trend.core.video.upload.effects.share.RecommendPageErrorConsumer
import app.trend.core.config.DeviceInfoProvider

import sdk.base.model.error.RequestError
import sdk.base.net.request.ApiRequest

class ShareRecommendLoader : AbsLoader() {

    /**
     * Receives either the mapped list with a Long, or a RequestError. Each load method wraps the
     * same callback in both a success consumer and an error consumer, so one instance serves both
     * outcomes.
     */
    interface RecommendCallback {
        fun onSuccess(list: List<VideoGarviRoBean>, hidden: Long)
        fun onError(error: RequestError)
    }

    fun loadCollageRecommend(hiddenType: RecommendCallback) {
        // The map is filled in place and then assigned to the request, so every key must be put
        // before the request is sent.
        val params: MutableMap<String, String> = RequestUtils.getBasicParams()
        params["contentL"] = DeviceInfoProvider.contentLevel()
        // The count goes in as the string "3" because the params map holds only String values.
        params["count"] = "3"
        val apiBuilder = ApiRequest(1).apply {
            isSecure = true
            isGet = true
            this.params = params
            path = "/puri/v1/resource/collage/recommend"
        }

        val disposable = apiBuilder.b(e.b.h.b_2.a())
            .a(e.b.a.a.b_2.a())
            .c(e.b.h.b_2.a())
            .a(RecommendMapper.INSTANCE)
            .a(RecommendSuccessConsumer(hiddenType), RecommendErrorConsumer(hiddenType))
        // The chain's result is kept in requestHelper rather than dropped, so the loader holds a
        // reference to the running request.
        requestHelper.add(disposable)
    }

    fun loadCollageRecommendWithMeta(hiddenType: RecommendCallback) {
        val params: MutableMap<String, String> = RequestUtils.getBasicParams()
        params["contentL"] = DeviceInfoProvider.contentLevel()
        params["count"] = "3"
        val defaultParams = ApiRequest(1).apply {
            isSecure = true
            // isPaged is the only request setting that differs from loadCollageRecommend.
            isPaged = true
            isGet = true
            this.params = params
            path = "/puri/v1/resource/collage/recommend"
        }

        val disposable = defaultParams.b(e.b.h.b_2.a())
            .a(e.b.a.a.b_2.a())
            .c(e.b.h.b_2.a())
            .a(RecommendPageMapper.INSTANCE)
            .a(RecommendPageSuccessConsumer(hiddenType), RecommendPageErrorConsumer(hiddenType))
        requestHelper.add(disposable)
    }
}
