/*
 * Returns the id unchanged if the rerank data's related videos contain it, otherwise with "(lost)"
 * appended. A null list counts as empty.
 */
package app.feed

import com.alnevia.data.beans.ZalsaViaRerankData

class RelatedVideoIdResolver(private val rerankData: ZalsaViaRerankData) : (String) -> String {
    override fun invoke(docId: String): String {
        val docExit = rerankData.relatedVideos.orEmpty().any { it.docId == docId }
        return if (docExit) docId else docId + "(lost)"
    }
}
