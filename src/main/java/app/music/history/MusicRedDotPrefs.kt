/*
 * Holds an in-memory list of music IDs whose red dot was clicked and writes the whole list to a
 * PrefStore as one comma-joined string after each addition; callers must set both cachedIds and
 * reporter beforehand.
 */
package app.music.history

import app.util.PrefStore

/**
 * 音乐红点相关的SharedPreferences存储类
 */
object MusicRedDotPrefs {
    const val PREFS_NAME = "music_red_dot_prefs"
    private const val KEY_CLICKED_IDS = "clicked_red_dot_music_ids"
    private const val SEPARATOR = ","
    private const val MAX_SIZE = 50
    
    // 缓存
    var reporter: PrefStore? = null
    var cachedIds: MutableList<String>? = null

    /**
     * 记录红点被点击过的音乐ID，并写回存储
     */
    fun addClickedId(musicId: String?) {
        if (musicId == null) {
            return
        }
        // With no cached list the click is not recorded at all, even when a reporter is set.
        val ids = cachedIds ?: return
        if (musicId !in ids) {
            ids.add(musicId)
        }
        // Caps the list at 50 by dropping the oldest entry: adding a 51st new ID removes index 0.
        if (ids.size > MAX_SIZE) {
            ids.removeAt(0)
        }
        // A null reporter leaves the change in memory only.
        reporter?.putString(KEY_CLICKED_IDS, joinIds(ids))
    }

    /**
     * 用分隔符拼接ID列表，列表为空时返回 null
     */
    private fun joinIds(ids: List<String>): String? {
        if (ids.isEmpty()) {
            return null
        }
        val builder = StringBuilder()
        var first = true
        for (id in ids) {
            if (first) {
                first = false
            } else {
                builder.append(SEPARATOR)
            }
            builder.append(id)
        }
        return builder.toString()
    }

}
