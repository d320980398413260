/*
 * Fetches a page of comment GIF items and turns the JSON reply into a CommentGifInfo. loadGifs
 * builds a request and parses its data on the io scheduler. It then hands either the result or an
 * ApiError to a GifLoadCallback on the Android main thread. Each subscription goes into the shared
 * disposables container, so clearing or disposing that container cancels pending loads.
 */
package app.comment2

import com.alnevia.comment.data.CommentGifItem
import miui.common.log.LogRecorder
import lib.api.error.ApiError
import app.network.request.RemoteRequest
import org.json.JSONException
import org.json.JSONObject

class CommentGifLoader {
    /**
     * Nullable; when it is null, loadGifs sends no request and never invokes the callback.
     */
    var disposables: io.reactivex.disposables.CompositeDisposable? = io.reactivex.disposables.CompositeDisposable()

    fun loadGifs(
        params: MutableMap<String?, String?>?,
        refresh: Boolean,
        callback: GifLoadCallback
    ) {
        // Errors that are not ApiError are wrapped as ApiError with code -1 and the throwable's
        // localized message. refresh is passed unchanged to onResult so the caller can tell a
        // reload from a next-page load.
        disposables?.let { disposer ->
            disposer.add(
                (
                    RemoteRequest().apply {
                        // Unchecked cast: the nullable keys and values of params are passed on as
                        // if they were non-null.
                        setParams(params as Map<String, String>?)
                        decodeEnabled = true
                        url = URL_GIF
                    }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                )
                    .map { txt -> parseGifData(txt.data) }
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        { gifInfo ->
                            callback.onResult(gifInfo, refresh)
                        },
                        { throwable: Throwable ->
                            callback.onError(
                                if (throwable is ApiError) throwable
                                else ApiError(-1, throwable.localizedMessage)
                            )
                        },
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
        }
    }

    /**
     * Never throws on bad JSON. Null or empty input yields an empty CommentGifInfo. A
     * JSONException is logged, and whatever fields were filled before it are still returned.
     */
    fun parseGifData(data: String?): CommentGifInfo {
        val gifInfos = CommentGifInfo()
        if (data.isNullOrEmpty()) {
            LogRecorder.d(5, TAG, "parseData data null")
            return gifInfos
        }
        try {
            val jsonObject = JSONObject(data)
            // Missing keys fall back to the org.json defaults: false for the flag and an empty
            // string for the texts.
            gifInfos.hasMore = jsonObject.optBoolean("hasMore")
            gifInfos.nextFlag = jsonObject.optString("next")
            gifInfos.logoUrl = jsonObject.optString("logo")
            // A missing list leaves gifItemList empty. Each entry becomes one item in array order,
            // with an absent url, width or height read as an empty string or 0.
            jsonObject.optJSONArray("list")?.run {
                (0 until length())
                    .asSequence()
                    .map { index -> optJSONObject(index) }
                    .map {
                        CommentGifItem().apply {
                            with(it) {
                                imgUrl = optString("url")
                                imgWidth = optInt("width")
                                imgHeight = optInt("height")
                            }

                        }
                    }
                    .forEach {
                        gifInfos.gifItemList.add(it)
                    }


            }
        } catch (e: JSONException) {
            LogRecorder.e(6, TAG, "parseData", e)
        }
        return gifInfos
    }

    interface GifLoadCallback {
        fun onResult(info: CommentGifInfo, refresh: Boolean)
        fun onError(apiError: ApiError)
        fun onSuccess(info: CommentGifInfo)
    }

    private companion object {
        const val TAG = "CommentGifLoader"
        const val URL_GIF = "/puri/v1/comment/gif/list"
    }
}
