/*
 * Holds one music item's favorite state: its position, its key, whether it is favorited, and a
 * success flag that defaults to true.
 */
package app.topic.detail.music

data class MusicFavorite(
    var position: Int = 2,
    var musicKey: String? = null,
    var isFavorited: Boolean = false,
    var isSuccess: Boolean = true
)
