/*
 * When a history load succeeds, replaces the stored history with the loaded list and then puts the
 * given item at its front, which also saves it; load errors are ignored.
 */
package app.music.history

import net.gardanex.NetworkException
import app.web.report.ListLoadCallbacks
import com.tencent.matrix.trace.core.AppMethodBeat

class MusicHistoryCallback(val item: MusicResourceInfo): ListLoadCallbacks.ListCallback<MusicResourceInfo> {
    override fun onSuccess(datas: List<MusicResourceInfo>) {
        AppMethodBeat.i(43444);
        MusicHistoryStore.replaceHistory(datas)
        MusicHistoryStore.addHistory(item)
        AppMethodBeat.o(43444);
    }

    override fun onError(apiError: NetworkException) {
    }
}
