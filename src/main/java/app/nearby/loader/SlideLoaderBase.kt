/*
 * Base class for channel slide loaders that reports refresh events. Only the follow, local and
 * popular channels get a set of reportable refresh types. reportRefreshEvent consumes the pending
 * type on each call.
 */
package app.nearby.loader

import norteria.report.NorteRiaDataReportHelper
import base.network.data.error.ApiError

abstract class SlideLoaderBase(
    val channelId: String
) : FlowItemStore.Listener {

    var refreshTypes: HashSet<Int>? = null
    var pendingRefreshType: Int = -1 // 当前刷新类型

    val validChannels: Set<String> = setOf(
        "ssss_follow",
        "ssss_local",
        "ssss_popular"
    )

    /**
     * Other channels keep refreshTypes null, so reportRefreshEvent never reports for them.
     */
    init {
        if (validChannels.contains(channelId)) {
            refreshTypes = HashSet<Int>().apply {
                listOf(1, 3).forEach {
                    add(it)
                }
            }
        }
    }

    fun reportRefreshEvent(error: ApiError?) {
        // The pending type is reset to -1 before reporting, so a second call with no new type set
        // reports nothing.
        val refreshType = pendingRefreshType
        pendingRefreshType = -1
        // The set holds 1 and 3 once each, so at most one event is sent per call; for example,
        // type 3 on ssss_popular reports click_refresh with source popular.
        refreshTypes?.forEach {
            if (it == refreshType) {
                val eventName: String
                when (refreshType) {
                    1 -> {
                        eventName = "pull_down_refresh"
                    }
                    3 -> {
                        eventName = "click_refresh"
                    }
                    else -> {
                        return@forEach
                    }
                }
                val source: String
                when (channelId) {
                    "ssss_follow" -> {
                        source = "following"
                    }
                    "ssss_popular" -> {
                        source = "popular"
                    }
                    "ssss_local" -> {
                        source = "nearby"
                    }
                    else -> {
                        return@forEach
                    }
                }

                val reportHelper = NorteRiaDataReportHelper
                reportHelper.reportVideoRefreshEvent(eventName, source, error)
            }
        }
    }

}
