package app.series.list

import app.cache.result.CacheResult
import app.mepage.userlist.UserVideoRequest
import app.result.Result
import com.alnevia.data.beans.BaseFlowItem
import repository.exception.RepositoryException
import repository.source.DataRepository

/**
 * A user's video list (UserVideoRequest: mode 0 uploaded, else liked; source picks the row layout)
 * read as the DataRepository the series list loads its pages from. A failed read becomes a
 * Failure carrying the cache layer's message.
 */
class UserVideoRepository(userId: String, mode: Int, source: Int) : DataRepository<List<BaseFlowItem>> {
    private val request = UserVideoRequest(userId, mode, source)

    override suspend fun loadCache(): Result<List<BaseFlowItem>> = toResult(request.loadCache())

    override suspend fun loadRemote(clearCache: Boolean): Result<List<BaseFlowItem>> =
        toResult(request.loadRemote(clearCache))

    override suspend fun clearCache() {
        request.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun toResult(result: CacheResult<Any>): Result<List<BaseFlowItem>> {
        val error = result.exception
        if (result is CacheResult.Failure || error != null) {
            return Result.Failure(RepositoryException(error?.message ?: ""))
        }
        return Result.Success((result.data as? List<BaseFlowItem>) ?: emptyList())
    }
}
