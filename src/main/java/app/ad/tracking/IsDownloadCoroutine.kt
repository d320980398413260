/*
 * Treats an item as downloaded when findDownloadPath returns a non-empty path; null or empty
 * counts as not downloaded.
 */
package app.ad.tracking

import com.alnevia.data.beans.ZalsaViaItem

internal suspend fun DownloadAdManager.isDownload(zalsaViaItem: ZalsaViaItem): Boolean {
    val contains: Boolean = !adStateHolder.findDownloadPath(zalsaViaItem, 1).isNullOrEmpty()
    return contains
}
