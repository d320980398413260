/*
 * A state listener that acts only on show: it posts operation "1" for the item's document through
 * GodUtils and passes the outcome to MarkPopularRunnable or MarkPopularFailRunnable.
 */
package app.feed

import app.ui.listener.StateListener
import com.alnevia.data.beans.ZalsaViaItem

class PopularTagRemoveAction(
    private val newsItem: ZalsaViaItem,
    private val onSuccess: Runnable,
    private val onFailure: Runnable
) : StateListener {
    override fun onShow() {
        GodUtils.postPopularTagOperation(newsItem.docId, "1",
            MarkPopularRunnable(newsItem, onSuccess),
            MarkPopularFailRunnable(onFailure))
    }

    override fun onHide() {
    }

    override fun onError() {
    }

}
