/*
 * Reads rows from the local CDN cache into the view model's backup nodes and then signals that
 * loading has finished. The query runs while holding the CdnCacheManager.INSTANCE lock and turns
 * each row's url, filepath and mimetype into a DownloadRequest. The resulting list is appended to
 * backupNodes under that list's own lock. loadingState receives true whether the query found rows,
 * found nothing or failed.
 */
package app.game.cdn

import android.database.Cursor
import app.cache.db.CdnCacheManager
import app.cache.model.DownloadRequest
import app.content.IoUtils
import miui.common.log.LogRecorder

class CdnCacheQueryCoroutine(
    private val viewModel: CdnViewModel
) {

    /**
     * Query the local CDN cache and add the entries to [CdnViewModel.backupNodes].
     * After the query completes, posts `true` to [CdnViewModel.loadingState].
     */
    suspend fun run() {
        val caches: MutableList<DownloadRequest>? = synchronized(CdnCacheManager.INSTANCE) {
            var cursor: Cursor? = null
            try {
                cursor = CdnCacheManager.queryCache(CdnCacheManager.INSTANCE, null, null, null, null, 15)
                if (cursor != null) {
                    val list: MutableList<DownloadRequest> = ArrayList<DownloadRequest>()
                    while (cursor.moveToNext()) {
                        val url = cursor.getString(cursor.getColumnIndex("url"))
                        val filepath = cursor.getString(cursor.getColumnIndex("filepath"))
                        val mimetype = cursor.getString(cursor.getColumnIndex("mimetype"))
                        list.add(DownloadRequest(url, filepath, mimetype, ""))
                    }
                    list
                } else {
                    ArrayList<DownloadRequest>()
                }
            } catch (e: Exception) {
                LogRecorder.d(3, "CdnCacheManager", "queryCaches exception: " + e)
                // Any exception during the query or the row reads yields null, which skips the
                // addAll below; the finally block still closes the cursor.
                null
            } finally {
                IoUtils.closeQuietly(cursor)
            }
        }

        if (caches != null) {
            synchronized(viewModel.backupNodes) {
                viewModel.backupNodes.addAll(caches)
            }
        }

        viewModel.loadingState.postValue(true)
    }
}
