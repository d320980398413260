package app.abtest

import app.cloudconfig.KvPrefs
import app.game.guide.TabStrategy
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The second home tab in use, kept across starts so that a fetch result can tell whether the
 * remote tab changed (FetchResultHandler).
 */

private const val CURRENT_SECOND_TAB = "pref_current_second_tab"

/** A remote tab is usable when its condition holds and it names an id, a title and a page. */
fun TabStrategy.isTabConfigValid(config: RemoteConfigHelper.SecondTabConfig, conditionMet: Boolean): Boolean =
    conditionMet && config.tabId.isNotEmpty() && config.tabTitle.isNotEmpty() && config.tabUrl.isNotEmpty()

fun TabStrategy.hasCurrentTabConfig(): Boolean = KvPrefs.getString(CURRENT_SECOND_TAB, "").isNullOrEmpty().not()

/** The tab in use; an empty config when none was saved or the saved one can't be read. */
val TabStrategy.currentTabConfig: RemoteConfigHelper.SecondTabConfig
    get() = try {
        Gson().fromJson(KvPrefs.getString(CURRENT_SECOND_TAB, ""), RemoteConfigHelper.SecondTabConfig::class.java)
            ?: RemoteConfigHelper.SecondTabConfig()
    } catch (e: Exception) {
        RemoteConfigHelper.SecondTabConfig()
    }

/** Makes config the tab in use; a new tab id restarts the tab guide's counts. */
suspend fun TabStrategy.updateSecondTab(config: RemoteConfigHelper.SecondTabConfig) = withContext(Dispatchers.IO) {
    KvPrefs.putString(CURRENT_SECOND_TAB, Gson().toJson(config))
    saveSecondTabName(config.tabId)
}
