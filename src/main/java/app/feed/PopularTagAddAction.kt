/*
 * A state listener that acts only on show: it posts operation "0" for the item's document through
 * GodUtils and passes the outcome to RemovePopularRunnable or RemovePopularFailRunnable.
 */
package app.feed

import app.ui.listener.StateListener
import com.alnevia.data.beans.ZalsaViaItem

class PopularTagAddAction(
    private val newsItem: ZalsaViaItem,
    private val onSuccess: Runnable,
    private val onFailure: Runnable
) : StateListener {
    override fun onShow() {
        GodUtils.postPopularTagOperation(newsItem.docId, "0",
            RemovePopularRunnable(newsItem, onSuccess),
            RemovePopularFailRunnable(onFailure))
    }

    override fun onHide() {
    }

    override fun onError() {
    }

}
