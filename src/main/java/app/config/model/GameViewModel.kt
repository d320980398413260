/*
 * Game list state built on BaseListViewModel, with a lazily created GameRepository as data source.
 * Cache load, network load and a separate history job each mark a stage and call checkLoadAll,
 * which sets allLoadedLiveData once all three have reported. refreshIfExpired restarts the network
 * load when forced or hourly; setList renumbers positions, and reportTotalPageImp sends one page
 * impression event.
 */
package app.config.model

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.game.repository.GameRepository
import app.game.repository.model.GameItem
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import app.viewmodel.BaseListViewModel
import java.util.concurrent.atomic.AtomicBoolean

class GameViewModel : BaseListViewModel() {

    /**
     * One hour in milliseconds; refreshIfExpired reloads once at least this much time has passed.
     */
    private val cacheExpireMillis = 3600_000L
    val firstPageDelayMillis = 1000L
    /**
     * Stays zero until a forced refresh stamps it, so unforced refresh calls do nothing before the
     * first forced one.
     */
    private var lastLoadTime = 0L

    val historyLiveData = MutableLiveData<List<GameItem>>()
    val allLoadedLiveData = MutableLiveData<Boolean>()
    private var loaded = false
    private val loadingFlag = AtomicBoolean(false)

    // Stages: 1 = cache, 2 = network, 3 = history
    val stageLoaded = mutableMapOf<Int, Boolean>()
    val firstOpenLiveData = MutableLiveData<Boolean>(false)

    private val cacheLazy: Lazy<GameRepository> = lazy {
        GameRepository()
    }

    override fun createDataSource() = cacheLazy.value

    override fun setList(list: List<GameItem>, notify: Boolean) {
        // Skips renumbering and publishing when an equal list is already shown.
        if (list != listLiveData.value) {
            // Normal items keep their index; the others are numbered without them
            var withAdCount = 0
            for (i in list.indices) {
                val item = list[i]
                if (item.isNormal()) {
                    withAdCount++
                    item.position = i
                } else {
                    // Example: [normal, other, normal, other] gets positions 0, 0, 2, 1; each
                    // non-normal item's index has the normal items before it subtracted.
                    item.position = i - withAdCount
                }
            }
            super.setList(list, notify)
        }
    }

    override suspend fun afterCacheLoad() {
        stageLoaded[1] = true
        checkLoadAll()
    }

    override suspend fun afterNetworkLoad() {
        stageLoaded[2] = true
        checkLoadAll()
    }

    suspend fun checkLoadAll() {
        // Returns until the cache, network and history stages have all reported.
        if (stageLoaded.size != 3) {
            return
        }
        val currentList = listLiveData.value
        // A non-empty list needs no fallback, so only the completion flag is set.
        if (currentList != null && currentList.isNotEmpty()) {
            allLoadedLiveData.value = true
            return
        }
        // A null result from the repository leaves the list unchanged, but completion is still
        // signalled below.
        cacheLazy.value.loadLocalGames()?.let { fallback ->
            listLiveData.value = fallback
        }
        allLoadedLiveData.value = true
    }

    fun refreshIfExpired(forced: Boolean) {
        // A forced call reloads at once and starts the expiry clock that later unforced calls
        // compare against.
        if (forced) {
            lastLoadTime = SystemClock.elapsedRealtime()
            loaded = true
            isFirst = true
            launchNetworkLoad()
            return
        }
        if (lastLoadTime <= 0L) {
            return
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // hour is measured steadily.
        val elapsed = SystemClock.elapsedRealtime() - lastLoadTime
        if (elapsed >= cacheExpireMillis) {
            lastLoadTime = SystemClock.elapsedRealtime()
            loaded = true
            isFirst = true
            launchNetworkLoad()
        }
    }

    fun reportTotalPageImp(historyReady: Boolean?) {
        // An explicit argument wins; null falls back to whether history currently has items.
        val showHistory = historyReady ?: !historyLiveData.value.isNullOrEmpty()
        val currentList = listLiveData.value
        // Only the last item decides showNormal, while showMini checks every item.
        val showNormal = currentList?.lastOrNull()?.isNormal() == true
        val showMini = currentList?.any { it.isMini() } == true
        val params = HashMap<String, Any>()
        val extras = HashMap<String, Any>()
        extras["show_recent"] = showHistory
        extras["show_normal"] = showNormal
        extras["show_mini"] = showMini
        val reportEnabled = SensorsDataWrapper.getInstance().enabled
        val request = ReportRequest(
            "imp_game_totalpage", params, null, null, null, extras, null, null,
            false, false, true, reportEnabled, false, false
        )
        request.cacheable = false
        request.report()
    }
}
