package app.main.share

/**
 * How often each video was shared from the feed in this run, by docId.
 */
object ShareStats {
    private val counts = HashMap<String, Int>()

    @JvmStatic
    @Synchronized
    fun record(docId: String?) {
        if (docId.isNullOrEmpty()) return
        counts[docId] = (counts[docId] ?: 0) + 1
    }

    @JvmStatic
    @Synchronized
    fun count(docId: String?): Int = if (docId == null) 0 else counts[docId] ?: 0
}
