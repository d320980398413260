package app.main.feed.upload.creation

/**
 * Effects the user opened from videos, newest first, at most MAX_SIZE; the effect panel offers
 * them again.
 */
object EffectHistory {
    const val MAX_SIZE = 20
    private val keys = ArrayDeque<String>()

    @JvmStatic
    @Synchronized
    fun record(effectKey: String?) {
        if (effectKey.isNullOrEmpty()) return
        keys.remove(effectKey)
        keys.addFirst(effectKey)
        while (keys.size > MAX_SIZE) keys.removeLast()
    }

    @JvmStatic
    @Synchronized
    fun list(): List<String> = keys.toList()
}
