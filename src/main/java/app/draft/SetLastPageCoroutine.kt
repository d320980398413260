/*
 * Stores the last page of the current creation through InCreationDraftManager.
 */
package app.draft

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 绑定引用[lastPage]到正在创作中的视频
 */
suspend fun setLastPage(lastPage: Int) {
    AppMethodBeat.i(42950)
    InCreationDraftManager.setLastPage(lastPage)
    AppMethodBeat.o(42950)
}
