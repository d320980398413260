/*
 * Loads the cached share entities of the repository's user from the Room database; getCache in the
 * repository creates one of these and returns its result.
 */
package alteno.share.repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.alteno.callback.AltenoShareDaoImpl
import app.alteno.callback.AltenoShareQueryCallable
import app.alteno.data.AltenoShareEntity
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase

/**
 * get zpoint share cache block
 */
class GetCacheBlock(private val repository: AltenoShareRepository) {

    suspend operator fun invoke(): List<AltenoShareEntity> {
        val dbCacheDao = VideoDatabase.getInstance(NewsApplication.context).altenoShareDao() as AltenoShareDaoImpl

        // query the cached entries of the repository's user
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AltenoShare WHERE userId=?", 1)
        // The same orEmpty() mapping is used when parseResponse stamps userId on entities, so rows
        // saved for a null user still match this query.
        query.bindString(1, repository.userId.orEmpty())
        // false runs this read outside a transaction; the callable's result is cast to the entity
        // list.
        return CoroutinesRoom.execute(dbCacheDao.database, false, AltenoShareQueryCallable(dbCacheDao, query)) as List<AltenoShareEntity>
    }
}
