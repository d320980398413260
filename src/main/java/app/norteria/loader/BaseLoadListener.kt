package app.norteria.loader

import com.alnevia.data.beans.BaseFlowItem
import net.gardanex.NetworkException

/**
 * A feed screen's listener on one channel's loader (registered through SlideLoaderManager): loads
 * and errors arrive as onLoadFinished / onLoadError, single item changes as onItemUpdated.
 */
abstract class BaseLoadListener(val channelId: String) : FeedDataManager.Listener {

    /** [error] is false for every delivered page; [refreshing] is true for a pull from the top. */
    abstract fun onLoadFinished(error: Boolean, refreshing: Boolean, list: List<BaseFlowItem>)

    abstract fun onLoadError(error: Boolean, apiError: NetworkException)

    open fun onItemUpdated(item: BaseFlowItem) {}

    override fun onDataLoaded(isPull: Boolean, useCache: Boolean, data: List<BaseFlowItem>) {
        onLoadFinished(false, isPull, data)
    }

    override fun onEvent(isPull: Boolean, e: NetworkException) {
        onLoadError(isPull, e)
    }

    override fun onItemChanged(item: BaseFlowItem) {
        onItemUpdated(item)
    }
}
