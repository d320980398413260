/*
 * Singleton function returning a ZalsaViaItem's docId, usable wherever a function is expected.
 */
package rerank

import com.alnevia.data.beans.ZalsaViaItem

object DocIdFunction : (ZalsaViaItem) -> String {
    override fun invoke(video: ZalsaViaItem): String {
        return video.docId
    }
}
