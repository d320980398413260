/*
 * Stores the given video type under the video_type key in the record preferences.
 */
package app.video.draft

import com.tencent.matrix.trace.core.AppMethodBeat

suspend fun InCreationDraftManager.setVideoType(videoType: Int) {
    AppMethodBeat.i(33994)
    getRecordPrefs().putInt("video_type", videoType)
    AppMethodBeat.o(33994)
}
