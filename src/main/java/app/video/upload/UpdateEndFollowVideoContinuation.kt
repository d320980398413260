/*
 * Calls VideoPublishActivity's static updateEndFollowVideo accessor with false for the given
 * activity, between Matrix trace markers.
 */
package app.video.upload

import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.VideoPublishActivity

internal suspend fun updateEndFollowVideo(activity : VideoPublishActivity) {
    AppMethodBeat.i(46274)
    VideoPublishActivity.`access$updateEndFollowVideo`(activity, false)
    AppMethodBeat.o(46274)
}
