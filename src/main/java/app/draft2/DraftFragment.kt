/*
 * Shows the current user's video drafts in a grid with a header row. Refresh requests go to
 * DraftRefreshCallback, which calls loadData. loadData reads all drafts in the lifecycle scope,
 * replaces the adapter data, ends load-more and refreshing, and warns once the saved count hits
 * its maximum. Two EventBus observers tied to the view lifecycle react to draft-save and
 * draft-delete events. The view cache is emptied whenever the view is destroyed.
 */
package app.draft2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager2
import app.draft.DraftReport
import app.draft.VideoDraftManager
import common.core.event.EventBus
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import ui.binding.Attachable
import app.ui.refresh.BaseRefreshFragment
import app.util.CoroutineUtils
import app.video.upload.VideoUploadManager
import com.funnypuri.client.R
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.view.adapter.BaseQuickViewHolder
import kotlinx.coroutines.launch

class DraftFragment : BaseRefreshFragment() {
    override fun createAdapter(): ItemAdapter<VideoDraftEntity, BaseQuickViewHolder> {
        return app.draft.DraftListAdapter(context, R.layout.draft_list_item_layout)
    }

    companion object {
        /**
         * Event key watched by PlayerResumeObserver.
         */
        const val DRAFT_STATE_SAVE_CODE = "draft_save"
    }

    override fun createPresenter(): Attachable {
        return DraftRefreshCallback(this)
    }

    override fun shouldLoadOnCreate(): Boolean {
        return true
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Three columns per row.
        return GridLayoutManager(context, 3)
    }

    /**
     * Returns true and shows a toast while an upload is running, so the caller can stop before
     * starting another task.
     */
    fun checkUploadTaskRunning(): Boolean {
        return if (VideoUploadManager.getInstance().isUploading()) {
            CoroutineUtils.showToastRes(R.string.video_upload_error_exist_task)
            true
        } else {
            false
        }
    }

    fun loadData() {
        lifecycleScope.launch {
            val entityList = VideoDraftManager.getAllByUserId(
                AccountManager2.getInstance().userId, null)
            // Replaces the whole list. Every load is a full reload, which is why load-more is
            // marked ended straight away.
            adapter2.setData(entityList)
            showLoadMoreEnd()
            stopRefreshing()
            //超过max的时候，提示一下
            if (VideoDraftManager.checkSaveCountIsMax()) {
                CoroutineUtils.showToastRes(R.string.draft_limit_tips_toast)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent is passed only for layout params; attachToRoot is false so the adapter can
        // attach the header itself.
        adapter2.addHeaderView(
            layoutInflater.inflate(
                R.layout.draft_header,
                recyclerView.parent as ViewGroup,
                false
            )
        )
        adapter2.clickListener =
            DraftItemClickListener(this)

        // Both observers are bound to this fragment's view lifecycle; "draft_delete" is posted after a
        // draft is removed.
        EventBus.getInstance().with<Boolean>(DRAFT_STATE_SAVE_CODE).observe(viewLifecycleOwner, PlayerResumeObserver(this))
        EventBus.getInstance().with<Boolean>("draft_delete").observe(viewLifecycleOwner, PlayerStateObserver(this))
        lifecycleScope.launch {
            // The count is reported with the "source" argument, which is null when no arguments
            // were set.
            val videoNum = VideoDraftManager.getCountByUserId(AccountManager2.getInstance().userId, null).toString()
            DraftReport.reportDraftFragmentShow(videoNum, arguments?.getString("source"))
        }
    }

    override fun clearCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View>()
}
