package app.main.feed.upload.creation.follow

import app.main.util.LocalFlags

/**
 * The "follow the author" guide at the end of a video: once the user followed from it, it is not
 * shown again.
 */
object FollowGuide {
    const val KEY_FOLLOWED = "follow_guide_followed"

    @JvmStatic
    fun markFollowed() {
        LocalFlags.put(KEY_FOLLOWED, true)
    }

    @JvmStatic
    fun isFollowed(): Boolean = LocalFlags.get(KEY_FOLLOWED, false)
}
