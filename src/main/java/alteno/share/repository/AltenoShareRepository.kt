package alteno.share.repository

import androidx.room.CoroutinesRoom
import app.account.AccountManager2
import app.coroutine.CoroutineProvider as AppDispatchers
import app.model.ApiResponse as HttpResponse
import app.util3.AppUtils
import app.util4.JsonUtils
import app.alteno.callback.DeleteAllCallable
import app.alteno.callback.InsertAllCallable
import app.alteno.callback.AltenoShareDaoImpl
import app.alteno.data.AltenoShareData
import app.alteno.data.AltenoShareEntity
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import kotlinx.coroutines.withContext
import repository.source.BaseCacheRepository

/**
 * A null userId reaches the base class as an empty string, so it shares a key with an empty id.
 */
class AltenoShareRepository(val userId: String?) : BaseCacheRepository<List<AltenoShareEntity>?>(userId.orEmpty(), 2){
    override fun getName(): String
        = "puri/alteno/user/info"

    override fun parseResponse(response: HttpResponse): List<AltenoShareEntity>? {
        //parse data
        val data = JsonUtils.fromJson(response.body, AltenoShareData::class.java)
        // nothing is returned when the points are not satisfied
        if(data?.pointsSatisfied == false){
            return null
        }
        // if top videos is null or empty, should also ignore
        val topVideos = data?.topEntities
        if(topVideos.isNullOrEmpty()){
            return null
        }
        // add user id to each entity
        for (entity in topVideos) {
            // Uses the constructor's userId, which GetCacheBlock filters on, not the session id
            // sent by buildParams.
            entity.userId = userId.orEmpty()
        }
        // if size > 3, only keep the top 3
        return if(topVideos.size > 3){
            // For example, five entries return the first three as a view over topVideos, not a
            // copy.
            topVideos.subList(0, 3)
        } else{
            topVideos
        }
    }

    suspend fun cleanCache(entities: List<AltenoShareEntity>?) {
        // A null list does nothing and never switches to the io dispatcher.
        entities?.let {
            withContext(AppDispatchers.io()) {
                val dao = VideoDatabase.getInstance(NewsApplication.context).altenoShareDao() as AltenoShareDaoImpl
                // InsertAllCallable is the one that runs the DELETE (DeleteAllCallable runs the insert).
                CoroutinesRoom.execute(dao.database, true, InsertAllCallable(dao, it))
            }
        }
    }

    suspend fun setCache(expireDuration: Long, entities: List<AltenoShareEntity>?) {
        entities?.let { list ->
            // entries without a cache time get the given one
            list.forEach{ it.time = if(it.time == 0L) expireDuration else it.time}
            withContext(AppDispatchers.io()) {
                val dao = VideoDatabase.getInstance(NewsApplication.context).altenoShareDao() as AltenoShareDaoImpl
                CoroutinesRoom.execute(dao.database, true, DeleteAllCallable(dao, list))
            }
        }
    }

    override fun buildParams(preload: Boolean): Map<String, String> {
        return AppUtils.getBasicParams().apply {
            AccountManager2.getInstance().userId.let {
                // The userId parameter is left out when the session id is null or empty.
                if(it.isNullOrEmpty().not()){
                    this["userId"] = it!!
                }
            }
        }
    }

    /** The cached entries of this repository's user (see GetCacheBlock). */
    suspend fun getCache(): List<AltenoShareEntity> = GetCacheBlock(this)()
}
