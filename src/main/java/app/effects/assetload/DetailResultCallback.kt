/*
 * Wraps a ListCallback so server results reach it only when the loader's code is 1; any other code
 * becomes an EMPTY_ERROR, and loadStickers reacts to that by clearing its queue.
 */
package app.effects.assetload

import app.web.report.ListCallback
import lib.core.net.ErrorType
import lib.core.net.error.ApiError

class DetailResultCallback(
    private val loader: VideoStickerDetailLoader,
    private val callback: ListCallback<TemplateInfo>?
) : ListCallback<TemplateInfo> {

    override fun onResult(data: MutableList<TemplateInfo>?) {
        if (loader.code != 1) {
            callback?.onError(ApiError(Throwable(), ErrorType.EMPTY_ERROR))
        } else {
            callback?.onResult(data)
        }
    }

    override fun onError(error: ApiError?) {
        callback?.onError(error)
    }
}
