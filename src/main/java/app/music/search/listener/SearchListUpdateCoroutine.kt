package app.music.search.listener

import com.alnevia.video.upload.effects.music.search.MusicSearchFragment
import kotlinx.coroutines.delay

/**
 * Shows suggestions for the typed key. It waits 500 ms first, unless `lastQuery` is still empty,
 * and `lastQuery` only changes after the fetch completes.
 */
suspend fun MusicSearchFragment.updateMatchList(inputKey: String) {
    if (lastQuery.isNotEmpty()) {
        delay(500)
    }
    val list = SearchMatchHttp.getMusicSearchMatchList(inputKey)
    lastQuery = inputKey
    matchAdapter?.setNewData(list)
}
