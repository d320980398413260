/*
 * Pages ValnoLio items either from the network, through a request object created on first use, or
 * from a local history database. loadData records the current type in the request and, when the
 * type changed or a pull is forced, restarts as a first load before loading from the network.
 * loadLocalData must first run with isFirst true: that call reads every stored row into shots and
 * prunes the rows the online check does not confirm. Each later call hands out the next slice of
 * what remains. shots is both the cached list and the queue of items not yet delivered.
 */
package app.valnolio.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.cache.store.BaseListViewModel
import app.cache.store.BaseListViewModel.LoadState
import app.coroutine.CoroutineProvider
import com.alnevia.NewsApplication
import com.alnevia.data.VideoDatabase
import com.alnevia.video.upload.valnolio.bean.ValnoLio
import app.valnolio.data.ValnoLioDao
import f.a.m1.u.o1.valnolio.ValnoLioDetailRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.common.log.LogRecorder

class ValnoLioViewModel : BaseListViewModel<ValnoLio>() {

    /**
     * Lazy, so the request is built the first time stateHolder is read.
     */
    private val state = lazy { ValnoLioDetailRequest() }
    /** The list kind (valnoLioType) this model loads; the request keeps the kind of its last load. */
    var type = 1
    @JvmField var pageIndex = 0
    /**
     * Holds the local items not yet delivered; loadLocalData removes each page it hands out, so
     * the list shrinks until it is empty.
     */
    var shots: MutableList<ValnoLio>? = null

    override val dataSource: ValnoLioDetailRequest
        get() = stateHolder

    override fun setLoadState(loadState: LoadState) {
        // A failed load-more rolls the page counter back
        if (loadState.isError && loadState.isFirst.not()) {
            with(stateHolder) {
                // Keeps the page counter from going below zero, so a failed load-more while
                // already at page 0 leaves it at 0.
                if (stateHolder.currentPage > 0) {
                    --currentPage
                }
            }
        }
        super.setLoadState(loadState)
    }

    private val stateHolder: ValnoLioDetailRequest
        get() = state.value

    private var loadJob: Job? = null

    fun loadData(isForcePull: Boolean) {
        // A running load for the same type is not started twice, but a change of type launches a
        // new job even if the old one is still active.
        if (loadJob?.isActive == true && type == stateHolder.valnoLioType) return
        loadJob = viewModelScope.launch {
            // cancelRemoteLoad runs before the new type is stored, and the load then begins again
            // as a first load.
            if (type != stateHolder.valnoLioType || isForcePull) {
                cancelRemoteLoad()
                isFirstLoad = true
                stateHolder.valnoLioType = type
            }
            loadNetwork()
        }
    }

    fun loadLocalData(isFirst: Boolean) {
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                // Only the first call reads the database and runs the online check; later calls
                // page through whatever remains in shots.
                if (isFirst) {
                    shots = dao.getAll() as MutableList<ValnoLio>?
                    getCheckData()
                }

                withContext(Dispatchers.Main) {
                    // Local history is handed out in pages of at most 10 items
                    with(LoadState()) {
                        this.isFirst = isFirst
                        if (shots?.isNotEmpty() == true) {
                            shots?.let {
                                if (it.size > 10) {
                                    // With 25 items, the first call delivers 10 and leaves 15, and
                                    // the second does the same and leaves 5. The third delivers
                                    // those 5, marks the list complete and clears it.
                                    val subList = it.subList(0, 10)
                                    setList(subList, isFirst)
                                    setLoadState(this)
                                    it.removeAll(subList)
                                } else {
                                    setList(it, isFirst)
                                    this.isComplete = true
                                    setLoadState(this)
                                    it.clear()
                                }
                            }
                        } else {
                            // An empty list on the first load is reported as an error; on a later
                            // call it means every item has already been delivered.
                            if (isFirst) {
                                this.isError = true
                            } else {
                                this.isComplete = true
                            }
                            setLoadState(this)
                        }
                    }
                }
            }
        }

    }

    suspend fun getCheckData(): MutableList<ValnoLio>? {
        // Joins the ids with commas, so ids 3, 7 and 9 give "3,7,9".
        val sb = StringBuilder()
        shots?.let {
            if (it.isNotEmpty()) {
                for (i in it.indices) {
                    sb.append(it[i].id)
                    if (i < (shots?.size ?: 0) - 1) sb.append(",")
                }
            }
        }
        LogRecorder.d(Log.DEBUG, "ValnoLioViewModel", "ids = $sb")

        var checkList = checkOnlineStatus(sb.toString())

        // An empty result empties the in-memory list; a null one (a failed check) leaves it untouched.
        if (checkList != null && checkList.isEmpty()) {
            shots?.clear()
            dao.count()
        }

        // Drop local entries whose ids are missing from the returned list
        shots?.let { list ->
            for (i in list.indices.reversed()) {
                val shot = list[i]
                // When checkList is null this test is never true, so no entry is removed.
                if (checkList?.contains(shot.id)?.not() == true) {
                    shots?.remove(shot)
                    dao.delete(shot)
                }
            }
        }

        return shots
    }

    private suspend fun checkOnlineStatus(ids: String): List<Int>? {
        // With no local ids the network check is skipped and null is returned, so getCheckData
        // prunes nothing.
        if (ids.isEmpty()) return null
        return withContext(Dispatchers.IO) {
            checkOnlineStatusSuspend(ids)
        }
    }

    /**
     * Looks up the database each time dao is read.
     */
    private val dao: ValnoLioDao
        get() = VideoDatabase.getDatabase(NewsApplication.getContext()).valnoLioHistoryDao()
}
