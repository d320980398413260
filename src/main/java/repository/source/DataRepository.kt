/*
 * Contract for repositories that load cached or remote data as Result.
 */
package repository.source

import app.result.Result

interface DataRepository<T> {

    suspend fun loadCache(): Result<T>

    suspend fun loadRemote(clearCache: Boolean): Result<T>

    suspend fun clearCache()

}
