/*
 * Keeps a synchronized set of pending action keys and writes LikeCache records away from the main
 * thread. saveAction takes the like DAO from the shared VideoDatabase and runs a LikeInsertTask on
 * the IO scheduler, returning before the write ends; pendingCount reports the set's size.
 */
package app.cloudconfig

import app.data.dao.LikeCacheDaoImpl
import app.data.dao.LikeInsertTask
import app.main.videoflow.entity.LikeCache
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashSet

internal object ActionStore {
    /**
     * The synchronized wrapper makes single calls such as add, remove and size atomic across
     * threads.
     */
    @JvmField val pendingActions: MutableSet<String> =
        Collections.synchronizedSet(HashSet<String>())

    fun saveAction(action: LikeCache) {
        AppMethodBeat.i(48745);
        val dao = VideoDatabase.getInstance(NewsApplication.getAppContext())
            .likeDao() as LikeCacheDaoImpl
        // The caller gets no result, and a failed insert is only printed, never rethrown.
        Completable.fromCallable(LikeInsertTask(dao, action)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { it.printStackTrace() })
        AppMethodBeat.o(48745);
    }

    fun pendingCount(): Int {
        AppMethodBeat.i(48757);
        var size = pendingActions.size
        AppMethodBeat.o(48757);
        return size;
    }
}
