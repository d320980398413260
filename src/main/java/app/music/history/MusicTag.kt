/*
 * Plain data holder for a music tag; every field has a default.
 */
package app.music.history

/**
 * 音乐标签实体类
 */
data class MusicTag @JvmOverloads constructor(
    var id: Int = 0,
    var icon: String = "",
    var name: String = "",
    var language: String = ""
) {
    companion object
}
