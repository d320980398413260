package app.main.feed.news.ad

import app.main.util.LocalFlags

/**
 * Whether feed ads that show mocked interaction counts may also be liked like a video. Off unless
 * the local flag "mock_ad_like" is set.
 */
object MockAdConfig {
    const val KEY_LIKE = "mock_ad_like"

    @JvmStatic
    fun isLikeEnabled(): Boolean = LocalFlags.get(KEY_LIKE, false)
}
