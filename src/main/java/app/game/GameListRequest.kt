/*
 * Fetches the game list from the game center endpoint, twelve entries per page, through the cache
 * repository base, and parses each response with GameListParser. The instance keeps a page
 * counter: a fresh buildParams call resets it to 1, and each successful fetch advances it.
 */
package app.game

import app.cache.model.GameEntity
import app.cache.result.CacheResult
import app.cache.source.BaseCacheRepository
import app.game.parser.GameListParser
import app.game.util.GameListUtils
import app.model.ApiResponse

class GameListRequest : BaseCacheRepository<List<GameEntity>>("Game", 1) {

    private var page = 1

    override fun buildParams(isFresh: Boolean): MutableMap<String, String> {
        val params = GameListUtils.getCommonParams()
        if (isFresh) {
            page = 1
        }
        params["pageSize"] = "12"
        params["pageNum"] = page.toString()
        return params
    }

    override fun getUrl(): String = "/puri/v1/gamecenter/list"

    override fun parseResponse(response: ApiResponse): List<GameEntity> {
        return GameListParser().parseGameList(response.data)
    }

    override suspend fun fetch(forceRefresh: Boolean): CacheResult<List<GameEntity>> {
        val result = super.fetch(forceRefresh)
        // Any non-Success result leaves page unchanged, so the next buildParams call sends the
        // same page number again.
        if (result is CacheResult.Success) {
            page++
        }
        return result
    }

    /** The game list bundled in the APK assets, shown while neither cache nor server has any. */
    suspend fun loadPreData(): List<GameEntity>? = GamePreDataCoroutine().run()
}
