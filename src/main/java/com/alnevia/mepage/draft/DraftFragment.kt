/*
 * Lists the current user's video drafts in a three-column grid below a header. Tapping a cover
 * opens the publish screen, and tapping delete asks for confirmation. The presenter sends every
 * load to loadDrafts, which queries the repository and replaces the adapter's data when the result
 * arrives. onViewCreated adds the header, wires the item clicks, registers DraftSaveObserver under
 * "draft_save" and starts a draft sync handled by DraftCheckConsumer. Both click reports send the
 * current size of adapter.data as a string.
 */
package com.alnevia.mepage.draft

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.funnypuri.client.R
import com.alnevia.data.beans.VideoDraftEntity
import com.alnevia.msgcenter.mvp.BaseRefreshFragment
import com.alnevia.view.CommonDialogFragment
import com.alnevia.view.adapter.BaseQuickViewHolder
import app.account.AccountManager2
import common.app.base.mvp.BasePresenter
import common.app.me.draft.DraftAdapter
import common.app.me.draft.DraftCheckConsumer
import common.app.me.draft.DraftDeleteListener
import common.app.me.draft.DraftSaveObserver
import common.app.track.AnalyticsConfig
import common.app.track.TrackEvent
import common.app.video.draft.DraftReporter
import common.app.video.draft.DraftRepository
import common.app.view.adapter.BaseAdapter2
import e.o.b.c.d3.m0_2

class DraftFragment :
    BaseRefreshFragment<BasePresenter<VideoDraftEntity>, VideoDraftEntity>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createPresenter(): BasePresenter<VideoDraftEntity> {
        // Each load calls loadDrafts, whether or not it is a refresh. The refresh flag is not
        // used, so every load replaces the whole list.
        return object : BasePresenter<VideoDraftEntity>() {
            override fun loadData(refresh: Boolean) {
                loadDrafts()
            }
        }
    }

    override fun createAdapter(): BaseAdapter2<VideoDraftEntity, BaseQuickViewHolder> {
        return DraftAdapter(context, R.layout.draft_list_item_layout)
    }

    /**
     * The draft is passed as a parcelable. Its video source and cover position are also passed as
     * separate extras, so the publish screen can read them without unpacking the draft.
     */
    fun openPublish(data: VideoDraftEntity) {
        ARouter.getInstance().build("/app/videos/publish")
            .withParcelable("extra_draft_data", data)
            .withInt("video_source", data.videoSource)
            .withLong("extra_cover_position", data.coverPosition).navigation()
        DraftReporter.reportClick(adapter.data.size.toString(), "cover")
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Three columns.
        return GridLayoutManager(context, 3)
    }

    /**
     * Returning true makes the list load as soon as the fragment is created, without waiting for a
     * user refresh.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return true
    }

    fun loadDrafts() {
        // Queries the drafts for the signed-in user's id. The last call in the chain subscribes
        // the callback below, which receives the result.
        DraftRepository.queryDrafts(AccountManager2.getInstance().userId)
            .b(z.a.c0.b.b())
            .a(z.a.w.a.a_2.a())
            .a(m0_2.a(e.w.a.r.b.b.a(activity)))
            .a(object : z.a.z.d<Any> {
                override fun a(t: Any) {
                    // The cast is unchecked: only the List type is checked here, and the element
                    // type is not.
                    val videoList = t as List<VideoDraftEntity>
                    // setNewData replaces the data rather than appending to it. Load-more is then
                    // ended, and loading is finished through reloadData.
                    adapter.setNewData(videoList)
                    onLoadMoreEnd()
                    reloadData()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is inflated with the RecyclerView's parent so it gets matching layout params,
        // but it is not attached there. The adapter adds it as a header instead.
        val inflate = layoutInflater.inflate(R.layout.draft_header, recyclerView.parent as
            ViewGroup, false
        )
        adapter.addHeaderView(inflate, -1, 1)
        adapter.onItemChildClickListener = object : BaseAdapter2.OnItemChildClickListener {
            override fun onItemChildClick(
                quickAdapter: BaseAdapter2<Any, BaseQuickViewHolder>,
                view: View,
                position: Int
            ) {
                // A null item for this position is ignored, so taps that map to no draft do
                // nothing.
                val data = adapter.getItem(position) as VideoDraftEntity?
                if (data != null) {
                    when (view.id) {
                        R.id.draft_cover -> {
                            openPublish(data)
                        }
                        R.id.draft_delete -> {
                            // This only opens the confirmation dialog. DraftDeleteListener
                            // receives the draft and acts on the user's choice.
                            showDeleteDialog(data)
                            DraftReporter.reportClick(adapter.data.size.toString(), "delete")
                        }
                    }
                }
            }
        }

        // DraftSaveObserver is registered under the "draft_save" key and is given this fragment.
        f0.a.e.a_2.g.a.a("draft_save").a(this, DraftSaveObserver<Any>(this))

        // Syncs drafts for the same user id that loadDrafts uses. The result goes to the shared
        // DraftCheckConsumer instance, not to this fragment's adapter.
        DraftRepository.syncDrafts(AccountManager2.getInstance().userId)
            .b(z.a.c0.b.b())
            .a(z.a.w.a.a_2.a())
            .a(m0_2.a(e.w.a.r.b.b.a(activity)))
            .a(DraftCheckConsumer.INSTANCE)
    }

    /**
     * finishLoading is the only step, so this ends the loading state that loadDrafts left open.
     */
    private fun reloadData() {
        finishLoading()
    }

    private fun showDeleteDialog(data: VideoDraftEntity) {
        val title = getString(R.string.dialog_title_draft_delete)
        val positive = getString(R.string.draft_delete_confirm)
        val negative = getString(R.string.draft_delete_cancel)
        val newDialog = CommonDialogFragment()
        // the dialog has no title; the title text is shown as its message
        newDialog.arguments = Bundle().apply {
            putString("title", null)
            putString("message", title)
            putString("positive", positive)
            putString("negative", negative)
        }
        newDialog.setListener(DraftDeleteListener(this, data))
        newDialog.setGravity(Gravity.CENTER)
        newDialog.show(childFragmentManager)
        // Impression event for the delete confirmation popup, with an empty property map. It takes
        // the current analytics enabled flag from AnalyticsConfig. immediate is set to false after
        // construction and before the event is sent.
        val event = TrackEvent(
            "imp_second_popup", HashMap(), null, null, null, null, null, null,
            false, false, true, AnalyticsConfig.getInstance().enabled, false, false
        )
        event.immediate = false
        event.send()
    }

    companion object {

        fun newInstance(): DraftFragment {
            return DraftFragment()
        }
    }
}
