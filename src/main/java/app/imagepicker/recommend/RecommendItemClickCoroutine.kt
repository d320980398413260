/*
 * Downloads a recommended image on the IO dispatcher and hands the local copy to the picker. The
 * image is turned into an Item, its URI is recorded on the image and in the shared SelectionSpec
 * cache, and then one listener is notified. If the download yields null, nothing after it runs.
 */
package app.imagepicker.recommend

import android.net.Uri
import android.view.View
import android.widget.CheckedTextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.imagepicker.internal.entity.Item
import app.coroutine.CoroutineProvider
import com.alnevia.imagepicker.internal.entity.SelectionSpec
import app.util.ImageLoadUtils
import app.util.withCoroutineContext

suspend fun ImageRecommendListPresenter.handleRecommendItemClick(
    image: ImageItem,
    view: View
) =
    AppMethodBeat.i(43795).let {
        // The IO context is entered and left inside the outer trace pair, so the inner 43702
        // markers measure only the download.
        withCoroutineContext(CoroutineProvider.ioDispatcher) {
            AppMethodBeat.i(43702)
            val ret = ImageLoadUtils.downloadFile(context, image.image)
            AppMethodBeat.o(43702)
            ret
        }?.let {
            Item.fromUri(Uri.fromFile(it)).run {
                image.originalUri = this.uri
                // The downloaded file's URI is stored under the image.image key in the shared
                // recommendCacheList.
                SelectionSpec.getInstance().recommendCacheList[image.image] = image.originalUri?.toString() ?: ""
                // A click on a CheckedTextView counts as a selection; a click on any other view
                // opens the item with a null first argument and position -1.
                if (view is CheckedTextView) {
                    selectListener?.onItemSelected2(this)
                } else {
                    mediaListener?.onItemClick(null, this, -1)
                }
            }
        }
        AppMethodBeat.o(43795)
    }
