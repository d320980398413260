/*
 * Shows ValnoLio items in a horizontal RecyclerView and loads them through ValnoLioViewModel, from
 * local data when valnoLioType is T_LOCAL and from remote data otherwise. The type comes from the
 * FOLLOW_SHOT_TYPE argument in onCreate and is passed to the view model. onResume loads with true
 * once per view, tracked by needsRefresh, which onDestroyView sets again; onVisibilityChanged
 * loads with false. Results arrive through the list and state observers registered in
 * onViewCreated. Tapping an unselected item marks it selected and posts it under the
 * "update_follow_shot" event key, which this fragment also observes.
 */
package com.alnevia.video.upload.followshot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnevia.BaseFragment
import app.upload.followshot.ValnoLioListLoadObserver
import app.upload.followshot.ValnoLioSelectionObserver
import app.upload.followshot.ValnoLioStateObserver
import app.upload.followshot.ValnoLioTracker
import app.core.video.upload.followshot.adapter.FollowShotAdapter
import valnolio.viewmodel.ValnoLioViewModel
import com.alnevia.view.adapter.BaseQuickAdapter as ItemAdapter
import app.core.view.adapter.animation.FollowShotItemAnimator
import com.funnypuri.client.R
import com.alnevia.video.upload.followshot.bean.ValnoLio
import com.alnevia.view.adapter.BaseQuickViewHolder
import common.core.event.EventBus

/**
 * Horizontal list of ValnoLio items. Items come from local data when valnoLioType is T_LOCAL
 * and from remote data otherwise.
 */
class VideoValnoLioListFragment : BaseFragment(), ItemAdapter.ItemClickListener<ValnoLio?>, ItemAdapter.AdapterListener, View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: ItemAdapter<ValnoLio?, BaseQuickViewHolder?>? = null
    private var viewModel: ValnoLioViewModel? = null
    private var emptyView: View? = null
    private var tipsView: TextView? = null
    private var refreshView: ImageView? = null
    private var valnoLio: ValnoLio? = null
    /**
     * Starts true so the first onResume loads; onResume clears it, and onDestroyView sets it again
     * so a recreated view loads once more.
     */
    private var needsRefresh = true
    var flag = true
    /**
     * Every load and the empty-state text branch on this; onCreate overwrites the default from the
     * arguments.
     */
    var valnoLioType: Int = T_REMOTE

    /**
     * Passes false, unlike onResume and the refresh button, which pass true.
     */
    override fun onVisibilityChanged() {
        if (valnoLioType == T_LOCAL) {
            viewModel?.loadLocalData(false)
        } else {
            viewModel?.loadData(false)
        }
    }

    /**
     * @see BaseFragment.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments T_REMOTE stays; with arguments lacking the key, Bundle.getInt returns
        // 0, which equals T_LOCAL.
        arguments?.let { valnoLioType = it.getInt(FOLLOW_SHOT_TYPE) }
        // Scoped to this fragment, so the same view model outlives view recreation but not the
        // fragment.
        viewModel = ViewModelProvider(this)[ValnoLioViewModel::class.java]
        viewModel?.version = valnoLioType
    }

    /**
     * @see BaseFragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_follow_shot_list, container, false)
        view?.apply {
            recyclerView = findViewById(R.id.hrv_list)
            emptyView = findViewById(R.id.ll_empty)
            // Refresh and tips views are looked up inside the empty view, so the layout must nest
            // them under ll_empty.
            refreshView = emptyView?.findViewById(R.id.iv_refresh)
            tipsView = emptyView?.findViewById(R.id.tv_tips)
            refreshView?.setOnClickListener(this@VideoValnoLioListFragment)
            val itemAdapter = FollowShotAdapter(this@VideoValnoLioListFragment.context, mutableListOf<ValnoLio>())
            itemAdapter.setLoadMoreEnabled(false)
            itemAdapter.itemAnimator = FollowShotItemAnimator(this@VideoValnoLioListFragment.context)
            itemAdapter.setAnimationEnabled(true)
            // Click binding depends on the adapter's flag, but the listener on the next line is
            // set either way.
            if (itemAdapter.isItemClickEnabled) {
                itemAdapter.bindItemClickListener(this@VideoValnoLioListFragment, itemAdapter.recyclerView)
            }
            itemAdapter.itemClickListener = this@VideoValnoLioListFragment
            adapter = itemAdapter
            recyclerView?.layoutManager = LinearLayoutManager(this@VideoValnoLioListFragment.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView?.adapter = adapter
        }
        return view
    }

    /**
     * @see BaseFragment.onDestroyView
     */
    override fun onDestroyView() {
        // Makes the next onResume reload, since onCreateView gives the new view a new, empty
        // adapter.
        needsRefresh = true
        super.onDestroyView()
    }

    /**
     * @see BaseFragment.onResume
     */
    override fun onResume() {
        super.onResume()
        // After the first resume of a view, later resumes skip loading until onDestroyView sets
        // the flag again.
        if (needsRefresh) {
            hideEmptyView()
            if (valnoLioType == T_LOCAL) {
                viewModel?.loadLocalData(true)
            } else {
                viewModel?.loadData(true)
            }
            needsRefresh = false
        }
    }

    /**
     * @see BaseFragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.let {
            // Tied to the view lifecycle, so the observers stop with the view and are registered
            // again for each new one.
            it.listLiveData.observe(viewLifecycleOwner, ValnoLioListLoadObserver(this, it))
            it.stateLiveData.observe(viewLifecycleOwner, ValnoLioStateObserver(this, it))
        }
        EventBus.getInstance().getLiveData<ValnoLio?>("update_follow_shot")
            .observe(viewLifecycleOwner, ValnoLioSelectionObserver(this))
    }

    /**
     * @see ItemAdapter.ItemClickListener.onItemClick
     */
    override fun onItemClick(adapter: ItemAdapter<*, *>?, view: View?, position: Int) {
        // Throws if the item is null or is not a ValnoLio.
        val valnoLio = adapter?.getItem(position) as ValnoLio
        // Tracking comes before the selected check, so taps on an already selected item are still
        // tracked.
        ValnoLioTracker.trackClickEvent(valnoLio.name)
        // An already selected item is not posted again, so repeated taps send no event.
        if (valnoLio.selected) {
            return
        }
        valnoLio.selected = true
        // Redraws only this row so it shows the new selected state.
        adapter?.notifyItemChanged(position)
        // Every observer of this key receives the item, including this fragment's own
        // ValnoLioSelectionObserver.
        EventBus.getInstance().getLiveData<ValnoLio?>("update_follow_shot")
            .postValue(valnoLio)
    }

    override fun onClick(v: View?) {
        // Only the refresh image registers this listener; any other view is ignored.
        if (v?.id == R.id.iv_refresh) {
            hideEmptyView()
            if (valnoLioType == T_LOCAL) {
                viewModel?.loadLocalData(true)
            } else {
                viewModel?.loadData(true)
            }
        }
    }

    /**
     * 显示空空如也
     */
    fun showEmptyView() {
        recyclerView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
        // For T_LOCAL the tip becomes the no-history text and the refresh button is hidden but
        // keeps its space; otherwise the layout's own tip and button stay.
        if (valnoLioType == T_LOCAL) {
            tipsView?.setText(R.string.follow_shot_no_history)
            refreshView?.visibility = View.INVISIBLE
        }
    }

    /**
     * 隐藏空空如也
     */
    fun hideEmptyView() {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
    }

    companion object {
        /**
         * Argument key whose int value onCreate copies into valnoLioType.
         */
        const val FOLLOW_SHOT_TYPE = "follow_shot_type"
        const val T_LOCAL = 0
        const val T_REMOTE = 1
    }
}
