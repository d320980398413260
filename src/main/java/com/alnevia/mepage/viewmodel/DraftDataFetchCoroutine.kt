/*
 * Summarizes a user's video drafts as one ZalsaViaItem holding the first draft's cover path and
 * the total count. The count is also handed back through the caller's IntRef, even when null is
 * returned.
 */
package com.alnevia.mepage.viewmodel

import app.video.draft.VideoDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.ZalsaViaItem
import com.alnevia.data.beans.VideoDraftEntity
import kotlin.jvm.internal.Ref

/**
 * 获取草稿数据
 */
suspend fun fetchDraftData(
    count: Ref.IntRef,
    userId: Ref.ObjectRef<String>
): ZalsaViaItem? {
    AppMethodBeat.i(45435)
    count.element = VideoDraftManager.getCountByUserId(userId.element, null)
    // A zero or negative count returns null without loading the draft list.
    if (count.element <= 0) {
        AppMethodBeat.o(45435)
        return null
    }
    val draftList = VideoDraftManager.getDraftList(userId.element)
    // An empty list yields null, so execution falls through to the final return null.
    val videoDraftEntity: VideoDraftEntity? = draftList.getOrNull(0)
    videoDraftEntity?.apply {
        return ZalsaViaItem().apply {
            imgsList = mutableListOf(coverPath)
            layout = -94
            totalCount = count.element
        }.also {
            AppMethodBeat.o(45435)
        }
    }
    AppMethodBeat.o(45435)
    return null
}
