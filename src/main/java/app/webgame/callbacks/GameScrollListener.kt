/*
 * Acts when the game grid stops scrolling. If any adapter item has sub-items, it reports exposure.
 * It then plays or pauses the history videos, depending on whether position 2 lies between the two
 * positions read from the layout manager.
 */
package app.webgame.callbacks

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.homepage.webgame.ui.fragment.GameFragment

class GameScrollListener(val fragment: GameFragment, val manager: GridLayoutManager) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val hasGameList = fragment.mAdapter.data?.any {
                !it.subItems.isNullOrEmpty()
            }
            // A null data list gives null here, so it returns early just like a list without
            // sub-items.
            if (hasGameList != true) return
            fragment.mAdapter.reportExposure()
            //更新历史记录视频播放/暂停状态
            val firstVisibleItemPosition = manager.h()
            val lastVisibleItemPosition = manager.f()
            //游戏历史记录在第三行 全暂停 或者 可见则播放视频
            val canPlay =
                firstVisibleItemPosition <= 2 && lastVisibleItemPosition >= 2
            fragment.mAdapter.historyAdapter?.updateVideoPlayback(canPlay, true)
        }
    }
}
