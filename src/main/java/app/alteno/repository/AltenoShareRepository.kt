/*
 * Loads a user's top shared videos from a remote endpoint and keeps them in a local table keyed by
 * user id. The base cache repository gets the user id, or an empty string, and the value 2.
 * parseResponse stamps every entry with this repository's userId so that rows saved by setCache
 * match the userId filter in getCache. setCache and cleanCache do nothing for a null list and run
 * their database work on the IO dispatcher.
 */
package app.alteno.repository

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import app.account.AccountManager2
import app.util2.CommonUtils
import app.model.ApiResponse
import app.content.JsonUtils2
import app.cache.source.BaseCacheRepository
import app.coroutine.CoroutineProvider
import alteno.model.AltenoShareData
import alteno.model.AltenoShareEntity
import alteno.dao.AltenoShareDaoImpl
import alteno.dao.AltenoShareDeletion
import alteno.dao.AltenoShareInsertion
import alteno.dao.AltenoShareQuery
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.withContext

class AltenoShareRepository(
    val userId: String?
) : BaseCacheRepository<List<AltenoShareEntity>?>(
    userId ?: "", 2
) {

    override fun getUrl(): String = "puri/alteno/user/info"
    /**
     * The userId parameter comes from the currently signed-in account, not from the constructor's
     * userId, and it is left out when that id is empty.
     */
    override fun buildParams(ck: Boolean): Map<String, String> {
        AppMethodBeat.i(38482)
        val map = CommonUtils.buildCommonParams()
        val currentUserId = AccountManager2.getInstance().userId
        if (!TextUtils.isEmpty(currentUserId)) {
            map["userId"] = currentUserId.toString()
        }
        AppMethodBeat.o(38482)
        return map
    }

    override fun parseResponse(response: ApiResponse): List<AltenoShareEntity>? {
        AppMethodBeat.i(38473)
        AppMethodBeat.i(38468)
        val resData = JsonUtils2.fromJson(
            response.data,
            AltenoShareData::class.java
        )
        // Returns null when decoding fails, when the points condition is not met, or when there
        // are no videos, so nothing reaches the cache.
        if (resData == null || !resData.pointsSatisfied || resData.topVideos.isNullOrEmpty()) {
            AppMethodBeat.o(38468)
            AppMethodBeat.o(38473)
            return null
        }
        resData.topVideos?.forEach {
            // A null userId becomes an empty string here, the same value getCache binds, so stored
            // rows and queries stay consistent.
            it.userId = userId ?: ""
        }
        // At most three entries are kept, so five decoded videos yield the first three as a
        // subList view of the decoded list.
        return if (resData.topVideos != null && resData.topVideos!!.size > 3) {
            resData.topVideos?.subList(0, 3)
        } else {
            resData.topVideos
        }.also {
            AppMethodBeat.o(38468)
            AppMethodBeat.o(38473)
        }
    }

    suspend fun cleanCache(data: List<AltenoShareEntity>?) {
        AppMethodBeat.i(38490)
        data?.let {
            withContext(CoroutineProvider.io()) {
                AppMethodBeat.i(38472)
                AltenoShareDeletion(altenoShareDao(), it).call()
                AppMethodBeat.o(38472)
            }
        }
        AppMethodBeat.o(38490)
    }

    suspend fun setCache(time: Long, data: List<AltenoShareEntity>?) {
        AppMethodBeat.i(38495)
        data?.let {
            it.forEach { item ->
                if (item.time == 0L) {
                    item.time = time
                }
            }
            withContext(CoroutineProvider.io()) {
                AppMethodBeat.i(38451)
                AltenoShareInsertion(altenoShareDao(), it).call()
                AppMethodBeat.o(38451)
            }
        }
        AppMethodBeat.o(38495)
    }

    suspend fun getCache(): List<AltenoShareEntity>? =
        withContext(CoroutineProvider.io()) {
            AppMethodBeat.i(38445)
            val query = RoomSQLiteQuery.acquire("SELECT * FROM AltenoShare WHERE userId=?", 1)
            query.bindString(1, userId ?: "")
            (AltenoShareQuery(altenoShareDao(), query).call() as List<AltenoShareEntity>)
                .also { AppMethodBeat.o(38445) }
        }

    /** The AltenoShare statements on the app database. */
    private fun altenoShareDao() =
        AltenoShareDaoImpl(VideoDatabase.getInstance(NewsApplication.getAppContext()))
}
