package app.main.feed.news

import com.alnevia.data.beans.ZalsaViaItem

/**
 * The feed items shown in this run, by docId, so a click handler holding only a video id can get
 * the item back; and the small rules about item keys and sources that those handlers need.
 */
object NewsFlowCache {
    private val items = LinkedHashMap<String, ZalsaViaItem>()
    private const val MAX_SIZE = 300

    @JvmStatic
    @Synchronized
    fun put(item: ZalsaViaItem?) {
        val docId = item?.docId ?: return
        items.remove(docId)
        items[docId] = item
        while (items.size > MAX_SIZE) {
            items.remove(items.keys.first())
        }
    }

    /** The docId when the item is known, else null. */
    @JvmStatic
    @Synchronized
    fun find(docId: String?): String? = if (docId != null && items.containsKey(docId)) docId else null

    @JvmStatic
    @Synchronized
    fun get(docId: String?): ZalsaViaItem? = if (docId == null) null else items[docId]

    /** Collage (template collection) challenge keys start with "mmmm_collage_". */
    @JvmStatic
    fun isCollageKey(key: String?): Boolean = key != null && key.startsWith("mmmm_collage_")

    /** The follow "from" reported for a follow made on this video: its channel, or "feed". */
    @JvmStatic
    fun getFollowFrom(docId: String?): String {
        val channel = get(docId)?.channelId
        return if (channel.isNullOrEmpty()) "feed" else channel
    }

    /** Sources that mean the feed was opened from a profile page. */
    @JvmStatic
    fun isProfileSource(source: String?): Boolean =
        source != null && (source.startsWith("profile") || source == "personal_page" || source == "user")
}
