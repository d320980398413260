package app.main.follow.recommend.data

import app.follow.UserInfo

/**
 * Holds the recommended-user list in memory, so a follow change seen in one place (the slide feed)
 * updates the cards everywhere.
 */
class RecommendUserRepository private constructor() {
    @JvmField
    var cache: RecommendUserCache? = null

    fun update(users: List<UserInfo>?) {
        cache = RecommendUserCache(users)
    }

    fun clear() {
        cache = null
    }

    companion object {
        @get:JvmName("instanceValue")
        private val instance by lazy { RecommendUserRepository() }

        fun getInstance(): RecommendUserRepository = instance
    }
}
