/*
 * Shows the current user's video drafts in a three-column grid with a header, and lets the user
 * open a draft for publishing or delete it. loadData reads the user's drafts from
 * VideoDraftManager, fills the adapter, then ends the loading and refresh states. It runs again
 * whenever a "draft_save" or "draft_delete" event arrives. Cover and delete taps are refused while
 * a video upload is running. A delete goes through a confirmation dialog, whose
 * DeleteDraftListener removes the draft and posts the event that triggers the reload.
 */
package app.draft

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat
import app.account.AccountManager2
import com.alnevia.data.beans.VideoDraftEntity
import app.trend.list.BaseRefreshFragment
import com.alnevia.view.adapter.BaseQuickAdapter
import com.alnevia.util.launchSafely
import app.main.util.showShortToastRes
import common.core.event.EventBus
import app.video.upload.VideoUploadManager
import com.alnevia.view.adapter.BaseQuickViewHolder
import com.alnevia.view.dialog.CommonDialogFragment

class DraftFragment : BaseRefreshFragment<DraftLoadController, VideoDraftEntity>() {

    override fun shouldLoadOnActivityCreated() = true

    override fun createAdapter(): BaseQuickAdapter<VideoDraftEntity, BaseQuickViewHolder> {
        AppMethodBeat.i(45754)
        // Only the raw BaseQuickAdapter type is checked at runtime, not its type arguments. An
        // adapter holding another item type would fail later, when items are read as
        // VideoDraftEntity.
        @Suppress("UNCHECKED_CAST")
        return (DraftListAdapter(context, R.layout.draft_list_item_layout) as BaseQuickAdapter<VideoDraftEntity, BaseQuickViewHolder>).also {
            AppMethodBeat.o(45754)
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        AppMethodBeat.i(45749)
        // Three spans per row, so seven drafts fill two full rows and one item on a third.
        return GridLayoutManager(context, 3).also {
            AppMethodBeat.o(45749)
        }
    }

    override fun onDestroyView() {
        AppMethodBeat.i(45804)
        // The qualifier picks the base class's implementation explicitly; this fragment's own
        // resources are released after the base teardown.
        super<BaseRefreshFragment>.onDestroyView()
        releaseResources()
        AppMethodBeat.o(45804)
    }

    override fun releaseResources() {
        AppMethodBeat.i(45800)

        AppMethodBeat.o(45800)
    }

    companion object {
        init {
            AppMethodBeat.i(45775)
            AppMethodBeat.o(45775)
        }

        /**
         * Returns true after showing a toast when an upload is running, so the caller drops the
         * click. Each return path calls AppMethodBeat.o first, keeping it paired with the i.
         */
        private fun checkUploadInProgress(fragment: DraftFragment): Boolean {
            AppMethodBeat.i(45784)
            if (VideoUploadManager.getInstance().isUploading()) {
                showShortToastRes(R.string.video_upload_error_exist_task)
                AppMethodBeat.o(45784)
                return true
            }
            AppMethodBeat.o(45784)
            return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppMethodBeat.i(45738)
        super.onViewCreated(view, savedInstanceState)

        // Inflated against the RecyclerView's parent with attachToRoot false. The header gets that
        // parent's layout params, but it is the adapter that adds it.
        requireAdapter().addHeaderView(layoutInflater.inflate(R.layout.draft_header,
            requireRecyclerView().parent as ViewGroup,
            false))

        requireAdapter().setOnItemChildClickListener { _, view, position ->
            val feedData = requireAdapter().data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.draft_cover -> {
                    // Checked first, so no navigation, dialog or report happens during an upload.
                    if (checkUploadInProgress(this)) return@setOnItemChildClickListener

                    AppMethodBeat.i(45742)
                    // The publish screen gets the whole draft, its source type, and its cover
                    // position.
                    ARouter.getInstance().build("/app/videos/publish")
                        .withParcelable("extra_draft_data", feedData)
                        .withInt("video_source", feedData.sourceType)
                        .withLong("extra_cover_position", feedData.coverPosition)
                        .navigation()
                    // The count is the number of loaded drafts, sent as text; five drafts send
                    // "5".
                    DraftReport.reportClickDraftPage(requireAdapter().data.size.toString(), "cover")
                    AppMethodBeat.o(45742)
                }
                R.id.draft_delete -> {
                    if (checkUploadInProgress(this)) return@setOnItemChildClickListener
                    AppMethodBeat.i(45733)
                    // The same name goes to the listener and to the impression report, so
                    // impression, confirm and cancel are reported under one window.
                    val windowName = "draft_window"
                    val title = getString(R.string.dialog_title_draft_delete)
                    val confirm = getString(R.string.draft_delete_confirm)
                    val cancel = getString(R.string.draft_delete_cancel)
                    val f8WindowDialog = CommonDialogFragment.newInstance(
                        null,
                        title,
                        confirm,
                        cancel,
                        null
                    )
                    f8WindowDialog.gravity = Gravity.CENTER
                    f8WindowDialog.buttonListener =
                        DeleteDraftListener(this@DraftFragment, feedData, windowName)
                    // Shown through childFragmentManager, so the dialog is managed by this
                    // fragment.
                    f8WindowDialog.show(childFragmentManager, "BaseDialogFragment")
                    DraftReport.reportImpDraftWindow(windowName)
                    AppMethodBeat.o(45733)
                    // Sent before any deletion happens, because removal waits for the confirm
                    // button. The count therefore still includes the draft being deleted.
                    DraftReport.reportClickDraftPage(requireAdapter().data.size.toString(), "delete")
                }
            }
        }

        AppMethodBeat.i(45768)
        // Both keys reload the whole list, so a save or a confirmed delete refreshes this page.
        // The observers are bound to this fragment's view lifecycle.
        EventBus.get().with<Any?>("draft_save").observe(viewLifecycleOwner) {
            loadData()
        }
        EventBus.get().with<Any?>("draft_delete").observe(viewLifecycleOwner) {
            loadData()
        }
        AppMethodBeat.o(45768)
        AppMethodBeat.i(45764)
        // reportPageImp is a suspend function, so it needs a coroutine here.
        lifecycleScope.launchSafely {
            reportPageImp()
        }
        AppMethodBeat.o(45764)
        AppMethodBeat.o(45738)
    }

    override fun loadData() {
        lifecycleScope.launchSafely {
            AppMethodBeat.i(45710)
            // 查询草稿数据
            val draftData = VideoDraftManager
                .getAllByUserId(AccountManager2.getInstance().userId, null)
            // The adapter gets the new list before loading is hidden and the refresh is marked
            // done.
            requireAdapter().setData(draftData)
            hideLoading()
            onRefreshDone()
            // Checked on every load, so the limit toast appears again after each save or delete
            // while the check stays true.
            if (VideoDraftManager.checkSaveCountIsMax()) {
                showShortToastRes(R.string.draft_limit_tips_toast)
            }
            AppMethodBeat.o(45710)
        }
    }

    override fun createPresenter(): DraftLoadController {
        AppMethodBeat.i(45760)
        AppMethodBeat.i(45758)
        // The controller receives this fragment itself.
        val dataLoadController = DraftLoadController(this@DraftFragment)
        AppMethodBeat.o(45758)
        AppMethodBeat.o(45760)
        return dataLoadController
    }
}
