/*
 * Holds the editing state of a share and upload draft in one place: timeline, resource path, text
 * fields, effect ids, template id and cover url. getInstance returns a single instance, created
 * lazily and synchronized on first access.
 */
package app.upload.share

import com.meicam.sdk.NvsTimeline

class ShareEditState {
    var timeline: NvsTimeline? = null
    var resourcePath: String? = null
    var title: String? = null
    var category: String? = null
    var language: String? = null
    var description: String? = null
    var effectIds: List<String>? = null
    var templateId: String? = null
    var coverUrl: String? = null

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShareEditState() }

        fun getInstance(): ShareEditState {
            return instance
        }
    }


}
