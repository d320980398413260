/*
 * Handles the cache-reading first request by showing its items, then refreshing from the network
 * through loadData(true) on error, an expired lifespan or an empty list.
 */
package app.imagepicker.recommend

import lib.api.error.ApiError
import app.util.CoroutineUtils
import app.util.AppUtilsKt

class RecommendLoadCallback(private val presenter: ImageRecommendPresenter) : ImageRecommendParser.ParseCallback {
    override fun onError(e: ApiError) {
        presenter.loadData(true)
    }

    override fun onSuccess(data: List<ImageItem>, lifespan: Long) {
        presenter.applyData(true, data, true)
        if ((AppUtilsKt.isExpired(lifespan) || data.isEmpty())) {
            presenter.loadData(true)
        }
    }
}
