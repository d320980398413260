/*
 * Feeds load and slide-list UI states into a LoadStateHolder built at construction. A coroutine
 * launched in externalScope at the same time collects the holder's events and passes each one to
 * the Epoxy controller's setData.
 */
package app.feed.slide.presenter

import app.feed.stream.FlowStateHolder
import app.playvideo.state.LoadUiState
import app.playvideo.state.UiStateContainer as PlayVideoUiState
import app.playvideo.state.SlideListUiState
import app.util.delayCoroutine
import app.util.launchSafely
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.video.playvideo.ui.PlayVideoEpoxyController
import kotlinx.coroutines.CoroutineScope

/**
 * 视频播放界面UI控制桥接，接收[LoadUiState]、[SlideListUiState]并交给状态持有者，收集其输出的UI数据后通知[mEpoxyController]绘制
 */
class PlayVideoUIControllerBridge(externalScope: CoroutineScope
                                  , val mEpoxyController: PlayVideoEpoxyController
                                  , uiStateWatcher: FlowStateHolder) {

    val stateHolder: LoadStateHolder

    init {
        AppMethodBeat.i(31435);
        stateHolder = LoadStateHolder(externalScope, uiStateWatcher)
        externalScope.launchSafely{
            AppMethodBeat.i(31233);
            stateHolder.events.collect { uiState: PlayVideoUiState? ->
                // 等待模型构建完成,最多等待3次
                AppMethodBeat.i(31387);
                var waitFor = 0
                // Polls only while a model build is pending, and waitFor counts only the polls
                // taken; after the third delay, setData runs even if a build is still pending.
                while (mEpoxyController.hasPendingModelBuild() && waitFor++ < 3) delayCoroutine(10)
                // 更新绘制数据
                mEpoxyController.setData(uiState)
                AppMethodBeat.o(31387);
            }
            AppMethodBeat.o(31233);
        }
        AppMethodBeat.o(31435);
    }

    /**
     * Both dispatch methods only forward to stateHolder; the rendered result arrives later through
     * the collector above.
     */
    fun dispatchLoadUiState(loadUiState: LoadUiState) {
        AppMethodBeat.i(31429);
        stateHolder.dispatchLoadUiState(loadUiState)
        AppMethodBeat.o(31429);
    }

    fun dispatchSlideListState(slideListUiState: SlideListUiState) {
        AppMethodBeat.i(31426);
        stateHolder.dispatchSlideListUiState(slideListUiState)
        AppMethodBeat.o(31426);
    }

    companion object {
        init {
            AppMethodBeat.i(31438);
            AppMethodBeat.o(31438);
        }
    }

}
