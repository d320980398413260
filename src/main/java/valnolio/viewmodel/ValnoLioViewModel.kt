/*
 * Keeps a local cache of ValnoLio records from the DAO, drops those the server no longer reports,
 * and hands the rest to the base list view model in pages of at most ten. The shots list is shared
 * state: the first local load fills and prunes it, and each later call takes the next page off its
 * front. loadData drives the network path and restarts it on a version change or forced pull.
 */
package valnolio.viewmodel

import androidx.lifecycle.viewModelScope
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import com.alnevia.video.upload.valnolio.dao.ValnoLioDao
import com.alnevia.video.upload.valnolio.state.ValnoLioState
import app.coroutine.AppDispatchers
import repository.source.DataRepository
import app.viewmodel.BaseListViewModel
import app.viewmodel.BaseListViewModel.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

class ValnoLioViewModel : BaseListViewModel<ValnoLio>() {

    val state by lazy { ValnoLioState() }

    private var version: Int = 1
    private var loadJob: Job? = null

    internal val dao: ValnoLioDao
        get() = VideoDatabase.getDatabase(NewsApplication.contextHolder.context).valnoLioDao()

    internal var shots: MutableList<ValnoLio>? = null
    internal var pageCounter = 0

    /**
     * Sends the cached ids as one comma-separated string, for example ids 4, 7 and 9 become
     * "4,7,9", then removes from both the list and the DAO every entry missing from the answer;
     * with no cached ids no query is made and nothing is removed.
     */
    private suspend fun pruneShots(): MutableList<ValnoLio>? {
        val builder = StringBuilder().apply {
            shots?.takeUnless { it.isEmpty() }?.apply {
                for (index in indices) {
                    append(this[index].id())
                    if (index < (shots?.size ?: 0) - 1) {
                        append(",")
                    }
                }
            }
        }

        LogRecorder.d(3, "ValnoLioViewModel", "ids = $builder")

        val ids = builder.toString()
        val inServer = if (ids.isEmpty()) {
            null
        } else {
            withContext(AppDispatchers.io()) {
                MomentBusiness.queryRemoteIds(ids, this@ValnoLioViewModel)
            }
        }

        // An empty answer wipes the whole local cache; a null answer leaves it untouched.
        if (inServer != null && inServer.isEmpty()) {
            shots?.clear()
            dao.deleteAll()
        }

        shots?.let {
            // Walks backwards so removing an element does not shift the indices still to be
            // visited.
            for (index in it.size - 1 downTo 0) {
                val shot = it[index]
                if (inServer != null && !inServer.contains(shot.id())) {
                    shots?.remove(shot)
                    dao.delete(shot)
                }
            }
        }
        return shots
    }

    override fun createDataSource(): DataRepository = state

    fun loadData(isForcePull: Boolean) {
        // Skips a new launch while a load is still running for the same version.
        if (loadJob?.isActive == true && version == state.syncedVersion) {
            return // do not load if this wrapped with a loading session
        }

        loadJob = viewModelScope.launch {
            // A version change or forced pull cancels the running network load and resets isFirst
            // before loading again.
            if (version != state.syncedVersion || isForcePull) {
                cancelNetworkLoad()
                isFirst = true
                state.syncedVersion = version
            }
            launchNetworkLoad()
        }
    }

    fun loadLocalData(isFirst: Boolean) {
        viewModelScope.launch {
            withContext(AppDispatchers.io()) {
                if (isFirst) {
                    // Only the first load rereads the table and prunes it; later calls page
                    // through whatever remains in shots.
                    shots = dao.getAll() as MutableList<ValnoLio>?
                    pruneShots()
                }
                withContext(Dispatchers.Main) {
                    val state = LoadState().also {
                        it.isFirst = isFirst
                    }
                    if (shots.isNullOrEmpty()) {
                        if (isFirst)
                            // An empty cache means empty on the first page and end-of-list on
                            // later pages.
                            state.isEmpty = true else state.isEnd = true
                        setState(state)
                    } else {
                        shots?.apply {
                            // With 15 cached entries, the first call shows entries 0 to 9 and
                            // drops them from shots, leaving 5; the next call shows those 5, marks
                            // the end and clears the list.
                            if (size > 10) {
                                subList(0, 10).apply {
                                    setList(this, isFirst)
                                    setState(state)
                                    shots?.removeAll(this)
                                }
                            } else {
                                setList(this, isFirst)
                                state.isEnd = true
                                setState(state)
                                clear()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setState(state: LoadState) {
        // Only empty results of non-first loads consume a pending page, and the counter is never
        // taken below zero here.
        if (state.isEmpty && !state.isFirst) {
            this.state.let {
                if (it.pendingPages > 0) {
                    it.pendingPages--
                }
            }
        }
        super.setState(state)
    }

}
