package app.music.search.history

import app.util.delayCoroutine
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.upload.effects.music.search.MusicSearchFragment

/**
 * Fetches match suggestions for inputKey and shows them in matchAdapter.
 */
suspend fun MusicSearchFragment.matchListSuspend(inputKey: String) {
    AppMethodBeat.i(35247)
    // keyword is assigned only after a fetch, so the very first lookup skips the 500 ms pause.
    if (keyword.isNotEmpty()) {
        delayCoroutine(500) // short pause before querying again
    }
    val list = SearchMatchHttp.getMusicSearchMatchList(inputKey)
    keyword = inputKey
    matchAdapter?.setNewData(list)
    AppMethodBeat.o(35247)
}
