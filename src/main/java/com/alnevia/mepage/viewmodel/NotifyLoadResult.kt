/*
 * Decides which list UserVideoViewModel posts after videos load. Results for other profiles go
 * straight to postLoadResult. On the own profile, a draft item queried on a background dispatcher
 * is put first. With no draft, a non-empty result and an enabled tip config with a nonzero count,
 * a ZalsaViaItem with layout -101 is put first instead, and an "imp_post_my" report is sent. Each
 * path ends in one postLoadResult call.
 */
package com.alnevia.mepage.viewmodel

import app.core.mepage.config.FeatureConfig
import app.status.PrefsHelper
import app.report.ReportRequest
import app.report.SensorsDataWrapper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.BaseFlowItem
import com.alnevia.data.beans.ZalsaViaItem
import app.coroutine.AppDispatchers
import kotlinx.coroutines.withContext

// Puts the local draft entry, or else a tip item, in front of the loaded videos on the own page.
suspend fun UserVideoViewModel.notifyLoadResult(result: List<BaseFlowItem>, firstLoad: Boolean) {
    AppMethodBeat.i(54451);
    AppMethodBeat.i(54596);
    AppMethodBeat.i(54518);
    // The flag is only ever set here, never cleared, so an empty result leaves the stored value as
    // it was.
    if (isMyProfile() && result.isNotEmpty()) {
        PrefsHelper.putBoolean("video_upload_status", true)
    }
    AppMethodBeat.o(54518);
    AppMethodBeat.o(54596);
    AppMethodBeat.i(54600);
    val myProfile = isMyProfile()
    AppMethodBeat.o(54600);
    // The early return skips the draft query and the tip, so other profiles never get either item.
    val list = if (!myProfile) {
        postLoadResult(result, firstLoad)
        AppMethodBeat.o(54451);
        return
    } else {
        AppMethodBeat.i(54602);
        AppMethodBeat.i(54561);
        // queryDraftItem runs on the background dispatcher, and this function suspends until it
        // returns.
        val item: ZalsaViaItem? = withContext(AppDispatchers.background()) {
            queryDraftItem()
        }
        AppMethodBeat.o(54561);
        AppMethodBeat.o(54602);
        when {
            item != null -> {
                // toMutableList makes a new list, so the caller's result is left unchanged. For
                // example, [v1, v2] becomes [draft, v1, v2].
                result.toMutableList<BaseFlowItem>().apply {
                    add(0, item)
                }
            }
            else -> {
                // A found draft takes precedence, so the tip is only considered when no draft
                // exists.
                if (
                    result.isNotEmpty()
                    && FeatureConfig.getTipConfig().isEnabled()
                    && FeatureConfig.getTipConfig().getCount() != 0
                ) {
                    result.toMutableList<BaseFlowItem>().apply {
                        AppMethodBeat.i(54611);
                        AppMethodBeat.i(54567);
                        val draftItem = ZalsaViaItem()
                        draftItem.layout = -101
                        AppMethodBeat.o(54567);
                        AppMethodBeat.o(54611);
                        add(0, draftItem)
                    }.also {
                        AppMethodBeat.i(54883);
                        AppMethodBeat.i(35036);
                        val params = HashMap<String, Any>()
                        AppMethodBeat.o(35036);
                        AppMethodBeat.i(35051);
                        val enabled = SensorsDataWrapper.getInstance().enabled
                        AppMethodBeat.o(35051);
                        AppMethodBeat.i(35087);
                        val report = ReportRequest(
                            "imp_post_my", params, null, null, null, null, null, null,
                            false, false, true, enabled, false, false
                        )
                        report.instant = false
                        AppMethodBeat.o(35087);
                        // One report goes out each time a tip item is inserted.
                        report.send()
                        AppMethodBeat.o(54883);
                    }
                } else result
            }
        }
    }
    postLoadResult(list, firstLoad)
    AppMethodBeat.o(54451);
}
