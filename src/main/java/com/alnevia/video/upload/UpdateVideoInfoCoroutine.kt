/*
 * Restores the publish screen's state from a draft passed in a Bundle: it applies the draft's
 * intent data and timeline fields to the activity, then loads the cover and runs the commercial
 * check.
 */
package com.alnevia.video.upload

import android.os.Bundle

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.video.upload.base.BaseIntentData

internal suspend fun VideoPublishActivity.updateVideoInfo(bundle: Bundle?) {
    AppMethodBeat.i(46561)
    val parcelable = bundle?.getParcelable<VideoDraftEntity>("extra_draft_data")
    val entity = parcelable as? VideoDraftEntity
    // A null bundle, a missing "extra_draft_data" key or a value of another type all return with
    // nothing changed.
    if (entity == null) {
        AppMethodBeat.o(46561)
        return
    }


    val intentData: BaseIntentData? = entity.intentData
    if (intentData != null) {
        this.applyIntentData(intentData)
    }

    val timeLineData = entity.timeLineData

    this.timelineData = timeLineData
    this.mTimeline = entity.timeline
    this.createdTime = entity.lastUsedTime

    // The cover position reuses the draft's lastUsedTime, so loadCover looks up the cover at that
    // value.
    this.mCoverPosition = this.createdTime
    this.loadCover(this.mCoverPosition)
    this.checkCommercial()
    AppMethodBeat.o(46561)
}
