/*
 * Requests a short list of collage recommendations from the remote service and delivers it to a
 * RecommendCallback. loadRecommend builds signed, encrypted request parameters and runs the
 * request on the IO scheduler. It then maps the response with CollageRecommendMapper on the main
 * thread and passes the outcome to onSuccess or onError through the notifier and error consumer.
 * Each subscription is added to the loader's disposables.
 */
package com.alnevia.video.upload.effects.share

import lib.api.error.ApiError
import app.network.request.RemoteRequest
import app.status.LanguageSettings
import app.upload.share.CollageRecommendMapper
import app.upload.share.RecommendErrorConsumer
import app.upload.share.RecommendResultNotifier
import app.util3.AppUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.loader.AbsLoader
import com.alnevia.video.upload.effects.garviro.list.VideoGarviRoBean
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShareRecommendLoader : AbsLoader() {

    interface RecommendCallback {
        fun onError(apiError: ApiError)

        fun onSuccess(list: List<VideoGarviRoBean>, timestamp: Long)
    }

    fun loadRecommend(recommendCallback: RecommendCallback) {
        AppMethodBeat.i(43156)
        val params: Map<String, String> = AppUtils.getBasicParams()
        val contentLanguage = LanguageSettings.getContentLanguage()
        // The cast requires getBasicParams to return a HashMap; params and paramMap are the same
        // map, so the keys added here reach setParams.
        val paramMap = params as HashMap<String, String>
        paramMap["contentL"] = contentLanguage
        paramMap["count"] = "3"
        val remoteRequest = RemoteRequest(0, 1)
        remoteRequest.needEncrypt = true
        remoteRequest.needSign = true
        remoteRequest.setParams(params)
        remoteRequest.path = "/puri/v1/resource/collage/recommend"
        val scheduler: Scheduler = Schedulers.io()
        // observeOn puts the mapping and both callbacks on the main thread, while subscribing and
        // unsubscribing stay on the IO scheduler.
        val disposable: Disposable = remoteRequest.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(scheduler)
            .map(CollageRecommendMapper.INSTANCE)
            .subscribe(RecommendResultNotifier(recommendCallback), RecommendErrorConsumer(recommendCallback))
        disposables.add(disposable)
        AppMethodBeat.o(43156)
    }

    companion object {
        init {
            AppMethodBeat.i(43189)
            AppMethodBeat.o(43189)
        }
    }
}
