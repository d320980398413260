/*
 * Recomputes each cache size on the io dispatcher, one after another, and writes each to the
 * screen's views with two decimals and MB; for example, 1.5 becomes 1.50MB.
 */
package app.cache

import android.view.View
import app.account.AccountManager2
import app.draft.VideoDraftManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.cache.CacheManagerActivity

/**
 * 刷新缓存size
 *
 */
suspend fun CacheManagerActivity.refreshSizeAndStatus() {
    AppMethodBeat.i(54034)
    val userId = AccountManager2.getInstance().userId
    // With no drafts for the current user, the draft row is hidden and its size is not computed.
    // Otherwise its button is enabled whatever the size.
    val draftsCount = VideoDraftManager.getCountByUserId(userId, null)
    if (draftsCount <= 0) {
        mViewBinding.clearDraft.visibility = View.GONE
    } else {
        // 当前草稿占用大小
        val currentDraftSize = CacheCleaner.getCurrentDraftSize()
        mViewBinding.clearDraftSize.text = String.format("%.2fMB", currentDraftSize)
        setButtonState(mViewBinding.clearDraftBtn, true)
    }
    // 其他文件大小
    val otherSize = CacheCleaner.getOtherCacheSize()
    // Each clear button is enabled only for a size above zero.
    setButtonState(mViewBinding.clearCacheBtn, otherSize > 0)
    mViewBinding.clearCacheSize.text = String.format("%.2fMB", otherSize)
    // 视频文件大小
    val videoSize = CacheCleaner.getVideoCacheSize()
    setButtonState(mViewBinding.clearVideoCacheBtn, videoSize > 0)
    mViewBinding.clearVideoCacheSize.text = String.format("%.2fMB", videoSize)
    // 特效文件大小
    val effectSize = CacheCleaner.getEffectCacheSize()
    setButtonState(mViewBinding.clearToolBtn, effectSize > 0)
    mViewBinding.clearToolSize.text = String.format("%.2fMB", effectSize)
    AppMethodBeat.o(54034)
}
