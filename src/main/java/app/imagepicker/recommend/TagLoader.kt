/*
 * Fetches the image tag list on the io scheduler and parses the response's "tags" array into
 * TagBean objects. It saves the list as JSON under the preference key the fragment reads at
 * startup, then calls TagLoadCallback on the main thread. disposable holds only the latest
 * request: each load disposes the previous one, and clear cancels it.
 */
package app.imagepicker.recommend

import app.status.LanguageSettings
import app.status.PrefsHelper
import lib.api.error.ApiError
import app.util4.JsonUtils
import app.network.request.RemoteRequest
import app.util3.AppUtils

class TagLoader {
    companion object

    interface TagLoadCallback {
        fun onSuccess(list: List<TagBean>, fresh: Boolean)
        fun onError(e: ApiError)
    }

    /** Callback of the tab page's own request chain (TagSuccessConsumer / TagErrorConsumer). */
    interface Callback {
        fun onSuccess(list: List<TagBean>, fromNetwork: Boolean)
        fun onError(e: net.gardanex.NetworkException)
    }

    @JvmField
    var disposable: io.reactivex.disposables.Disposable? = null

    fun clear() {
        disposable?.dispose()
    }

    fun loadTagList(callback: TagLoadCallback) {
        val param = AppUtils.getBasicParams()
        // Adds the content language to the basic request parameters.
        param["contentL"] = LanguageSettings.getContentLanguage()

        // Disposes any earlier request first, so repeated retries deliver only the newest result.
        disposable?.dispose()
        disposable = RemoteRequest(1).apply {
            decodeEnabled = true
            setParams(param)
            url = "/puri/v1/resource/image/tag/list"
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                // The tags are the "tags" array of the response data.
                .map { JsonUtils.fromJsonList(org.json.JSONObject(it.data ?: "{}").optString("tags"), TagBean::class.java) ?: emptyList() }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    PrefsHelper.putString("pref_image_recommend_tags", JsonUtils.toJson(result))
                    // The preference cache has already been written, so an empty result also
                    // replaces the tags cached earlier.
                    result ?: return@subscribe
                    // This path always reports fresh=true.
                    callback.onSuccess(result, true)
                }, {
                    // Wraps every stream error, whether from the network or from JSON parsing, in
                    // an ApiError for the callback.
                    callback.onError(ApiError(it))
                }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
    }
}
